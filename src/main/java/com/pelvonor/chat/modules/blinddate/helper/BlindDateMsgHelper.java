/*
 * Passes each incoming message string to every registered observer through one shared, lazily
 * created instance; setChanged must run before notifyObservers or no observer is called.
 */
package com.pelvonor.chat.modules.blinddate.helper;

import java.util.Observable;

public class BlindDateMsgHelper extends Observable {

    private BlindDateMsgHelper() {
    }

    public static BlindDateMsgHelper getInstance() {
        return ProviderHolder.sInstance;
    }

    public void onNewMsg(String msg) {
        setChanged();
        notifyObservers(msg);//通知Observer
    }

    private static class ProviderHolder {
        private static final BlindDateMsgHelper sInstance = new BlindDateMsgHelper();
    }
}
