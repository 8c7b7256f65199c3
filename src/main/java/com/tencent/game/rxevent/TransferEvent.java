/*
 * Event carrying one boolean, fixed when the event is built and returned by getIsTransferOut.
 */
package com.tencent.game.rxevent;

public class TransferEvent {
    private boolean isTransferOut;

    public TransferEvent(boolean isTransferOut) {
        this.isTransferOut = isTransferOut;
    }

    public boolean getIsTransferOut() {
        return isTransferOut;
    }
}
