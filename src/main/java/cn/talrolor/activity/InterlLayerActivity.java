package cn.talrolor.activity;

import cn.braretro.activity.ApiPermitActivity;

/**
 * Intermediate layer between ApiPermitActivity and the app's activities.
 */
public class InterlLayerActivity extends ApiPermitActivity {
}
