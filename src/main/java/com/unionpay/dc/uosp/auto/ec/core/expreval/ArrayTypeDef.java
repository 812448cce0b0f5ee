package com.unionpay.dc.uosp.auto.ec.core.expreval;

import java.lang.reflect.Array;

public class ArrayTypeDef extends TypeDef {
  int dimension;

  public ArrayTypeDef(int dim, Class BaseClass) {
    this(dim, BaseClass, false);
  }

  public ArrayTypeDef(int dim, Class BaseClass, boolean typeIdentifier) {
    this.dimension = dim;
    this.type = BaseClass;
    this.typeIdentifier = typeIdentifier;
  }

  public int getDimensions() {
    return dimension;
  }

  @Override
  public boolean isVoid() {
    return false;
  }

  /**
   * Dimension 3 yields an array type of dimension 2. The child never keeps the typeIdentifier
   * flag.
   */
  @Override
  public TypeDef getChildType() {
    // one dimensional array of type is type
    if (this.dimension == 1) return new TypeDef(this.type);
    else // multi-dimensional is array of lower dimension with same type
    return new ArrayTypeDef(this.dimension - 1, this.type);
  }

  /**
   * Builds a zero-length array of the given dimension only to read its class: String with
   * dimension 2 gives String[][]. The dimension must be at least 1.
   */
  @Override
  public Class getValueClass() {
    // construct an example array to get its class
    Object array = Array.newInstance(this.type, new int[this.dimension]);
    return array.getClass();
  }
}
