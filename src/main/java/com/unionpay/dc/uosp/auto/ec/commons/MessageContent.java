package com.unionpay.dc.uosp.auto.ec.commons;

import java.util.List;
import java.util.Vector;

public class MessageContent {
    private List _content = new Vector();

    /**
     * append a content data to old content data list,the content data may be
     * text,audio,vedio any visualize content.
     *
     * @param content_
     *            the content to append.
     */
    public void addContent(Object content_) {
        if (content_ == null) {
            return;
        }
        _content.add(content_);
    }

    /**
     * get all contents in content container.
     *
     * @return
     */
    public List getAll() {
        return _content;
    }

    /**
     * remove content at the specify position.
     *
     * @param pos_
     */
    public void removeContent(int pos_) {
        _content.remove(pos_);
    }

    /**
     * put all messge content into container.
     *
     * @param content_
     */
    public void putAll(List content_) {
        _content = content_;
    }
}
