package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDSequence;

import java.util.List;

/**
 * This class is the export class for exporting a IEAISchemaRef into a DTD element
 *
 */
public class SchemaRefDTDSerializer implements IDTDSerializer {

    /**
     * The Constructor of this class
     *
     * @param branch: IEAISchemaRef to be exported
     */
    public SchemaRefDTDSerializer(ISchemaNodeDef branch) {
        _node = branch;
    }


    /**
     * This function is responsible for exporting a IEAISchemaRef into a DTD element added to the list.
     *
     * @param dopt:        The option for exporting IEAISchemas
     * @param strElements: List to save the returned elements
     * @throws ExportException
     */
    public void toDTDElement(ConvertOptions dopt, List strElements) throws ExportException {

        if (!(_node instanceof IEAISchemaRef))
            throw new ExportException(3, "the type is not ieaischema reference");

        DTDElement element = new DTDElement(_node.getName());

        String tmp = _node.getTypeName();

        tmp = this.dropPrjName(tmp);

        DTDItem item = new DTDName(tmp);

        item.setCardinal(DTDCardinal.OPTIONAL);

        DTDSequence sq = new DTDSequence();

        sq.add(item);

        element.setContent(sq);

        strElements.add(element);

    }

    private String dropPrjName(String input) {
        int pos = input.indexOf(".");
        return input.substring(pos + ".".length());
    }


    private ISchemaNodeDef _node;
}
