package cn.talrolor.fragment.internal;

import android.support.v4.app.Fragment;

/**
 * 真正使用的Fragment需要继承android.support.v4.app.Fragment
 */

public class InterLayerFragment extends Fragment {

}
