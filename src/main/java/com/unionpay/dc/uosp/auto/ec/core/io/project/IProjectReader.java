/*
 * Defines how a Project is loaded, either from a file path or from a stream, plus
 * loadProjectBaseInfo on a stream. Every method reports failure as UnMarshallingException.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.io.InputStream;

public interface IProjectReader {

    public Project loadProject(String jdomFilePath) throws UnMarshallingException;

    public Project loadProject(InputStream is) throws UnMarshallingException;

    public Project loadProjectBaseInfo(InputStream is) throws UnMarshallingException;
}
