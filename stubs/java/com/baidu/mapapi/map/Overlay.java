// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// something drawn on the map, with the caller's extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
