/*
 * Declares a visitor contract with one visit overload for each of six element types, so an
 * implementation supplies separate handling per type, and each call also receives two
 * AbstractElement arguments, pointer and prtPointer.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.element.AbstractElement;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.Function;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ImpProject;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;

/**
 * Java picks the overload from the compile-time type of the first argument, and no overload takes
 * AbstractElement, so a caller holding only an AbstractElement reference cannot call visit without
 * first casting it to one of these types.
 */
public interface IElementVisitor {
     public void visit(EnvVariant elem,AbstractElement pointer,AbstractElement prtPointer);
     public void visit(IEAISchemaDef elem,AbstractElement pointer,AbstractElement prtPointer );
     public void visit(Function elem,AbstractElement pointer,AbstractElement prtPointer);
     public void visit(Resource elem,AbstractElement pointer,AbstractElement prtPointer);
     public void visit(Workflow elem,AbstractElement pointer,AbstractElement prtPointer );
     public void visit(ImpProject elem,AbstractElement pointer,AbstractElement prtPointer);
 
}
