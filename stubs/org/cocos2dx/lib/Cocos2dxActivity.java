// Stand-in for the Cocos2d-x engine's activity (the C++ engine, its GL view and its scenes are not
// part of this project): a plain Activity that gives the running activity to static callers.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    /** The engine hides the navigation buttons with this; with no engine view there is nothing to hide. */
    public void setEnableVirtualButton(boolean value) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
