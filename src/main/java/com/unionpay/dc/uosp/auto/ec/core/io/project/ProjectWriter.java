/*
 * Writes a Project as pretty-printed XML. ProjectM translates the project to a JDOM element, which
 * is wrapped in a Document and sent to an output stream by XMLOutputter. The path overload opens a
 * file and delegates to the stream overload. I/O failures are rethrown as MarshallingException.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ProjectWriter {
  private static ProjectWriter _instance = null;    
  
  private ProjectWriter() {}    
    
  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized ProjectWriter getInstance(){        
    if( _instance == null ){            
      _instance = new ProjectWriter();        
    }        
    return _instance;    
  } 

  /**
   * FileOutputStream creates the file or truncates an existing one; a path that cannot be opened
   * raises FileNotFoundException, which is wrapped.
   */
  public void write(final String ThePath, final Project TheProject ) throws MarshallingException {        
    try{
      FileOutputStream fileOut = new FileOutputStream(ThePath);            
      write( fileOut, TheProject );            
      // The file is closed here only after the stream write returns normally.
      fileOut.close();
    }
    catch( FileNotFoundException ex ){
      throw (new MarshallingException(ex));
    }
    catch( IOException ex){
      throw (new MarshallingException(ex));
    }    
  }     
  
  /**
   * Does not close Out; the caller owns the stream.
   */
  public void write(final OutputStream Out, final Project TheProject) throws MarshallingException {
    org.jdom.Element elProject = ProjectM.getInstance().translate(TheProject);        
    org.jdom.Document dom = new org.jdom.Document(elProject);
    
    XMLOutputter XmlOut = new XMLOutputter();
    // JDOM's pretty format indents nested elements and trims surrounding whitespace in text.
    Format format = Format.getPrettyFormat();
    XmlOut.setFormat(format);
    try{
      XmlOut.output(dom, Out);
    }
    catch( IOException ex){
      throw (new MarshallingException(ex));
    }
  }
  
}
