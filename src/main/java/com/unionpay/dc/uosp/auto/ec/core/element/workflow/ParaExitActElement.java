/*
 * Marks the exit of a parallel struct and adds an aggregate flag and an aggregate number to
 * StructExitActElement. They start as false and 0, and this class only stores and returns them.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

/**
 * The exit of a parallel struct (struct type 100, StructCell.PARA_STRUCT), with its
 * aggregate setting and number.
 */
public class ParaExitActElement extends StructExitActElement {
    public ParaExitActElement(String theName, int theID, int structType) {
        super(theName, theID, structType);
    }

    public boolean isAggregateSetting() {
        return _aggregateSetting;
    }

    public void setAggregateSetting(boolean aggregateSetting) {
        _aggregateSetting = aggregateSetting;
    }

    public int getAggregateNumber() {
        return _aggregateNumber;
    }

    public void setAggregateNumber(int aggregateNumber) {
        _aggregateNumber = aggregateNumber;
    }

    private boolean _aggregateSetting = false;
    private int _aggregateNumber = 0;
}
