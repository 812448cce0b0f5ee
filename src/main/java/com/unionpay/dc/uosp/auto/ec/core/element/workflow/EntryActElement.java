/*
 * The entry activity of a flow, carrying a structure type, an exit id and two transaction flags.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

public class EntryActElement extends BasicActElement {
    public EntryActElement(int theID) {
        super(theID);
    }

    /**
     * Only this constructor sets the structure type; the other leaves it at -1.
     */
    public EntryActElement(String theName, int theID, int structType) {
        super(theName, theID);
        _structType = structType;
    }

    public int getStructType() {
        return _structType;
    }

    /**
     * whether the flow transaction option is selected
     */
    public boolean isTransactionOption() {
        return _transactionOption;
    }

    public void setTransactionOption(boolean transactionOption) {
        _transactionOption = transactionOption;
    }

    /**
     * it indicate whether the flow supported flow transaction
     */
    public boolean isSupportedTransaction() {
        return _supportedTransaction;
    }

    public void setSupportedTransaction(boolean supportedTransaction) {
        _supportedTransaction = supportedTransaction;
    }

    public void setExitId(int exitId) {
        _exitId = exitId;
    }

    public int getExitId() {
        return _exitId;
    }

    /**
     * Elm must be an EntryActElement. Only the transaction flags are copied here, not the exit id
     * or structure type.
     */
    @Override
    public void copyAnother(BasicActElement elm) {
        super.copyAnother(elm);

        ((EntryActElement) elm).setSupportedTransaction(_supportedTransaction);
        ((EntryActElement) elm).setTransactionOption(_transactionOption);
    }

    /**
     * Transient, so after Java deserialization this reads false rather than the initializer's
     * true.
     */
    private transient boolean _transactionOption = true;
    private boolean _supportedTransaction = false;
    private int _exitId = -1;
    private int _structType = -1;
}
