package cn.braretro.rest.api.base.error;

import cn.braretro.CoreApp;
import cn.draberex.R;

/**
 * Given to ApiCallback.onError when there is no network; its text is the message to show.
 */
public class NoNetworkError extends Exception {

    public NoNetworkError() {
        super(CoreApp.getContext().getString(R.string.msg_on_no_network));
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
