/*
 * Event pairing a socket status string with a status message, both set in the constructor.
 */
package com.tencent.game.rxevent;

public class SocketStatusEvent {
    private String socketStatus;
    private String msg;

    public SocketStatusEvent(String status, String statusMsg){
        this.socketStatus = status;
        this.msg = statusMsg;
    }

    public String getSocketStatus(){
        return socketStatus;
    }

    /**
     * Returns the statusMsg constructor argument.
     */
    public String getStatusMsg(){
        return msg;
    }
}
