// Stand-in for the maker's library screen state: the scroll offsets the config screens share.
package com.obdenix.kozhin_lib_k.data_library_k;

public class ScreenData_k {
    public double[] scroll_data = new double[0];

    public void saveConfigs() {
    }
}
