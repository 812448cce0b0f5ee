package com.unionpay.dc.uosp.auto.ec.core;

import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

public interface IProjectAdaptorCache {

    /**
     * Clear the cached project and adaptor
     */
    void clear();

    /**
     * Load project by name. If that project already loaded into memory, it return that instance. It wouldn't load
     * it into memory repeatedly for performance considering.
     */
    Project loadProject(String projectName) throws UnMarshallingException;

    Project loadProjectByUuid(String projectUuid) throws UnMarshallingException;

    /**
     * Load adaptor by name. If that adaptor already loaded into memory, it return that instance. It wouldn't load it into
     * memory repeatedly for performance considering.
     */
    Adaptor loadAdaptor(String adaptorName);

}
