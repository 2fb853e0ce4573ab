package cn.talrolor.activity;

/**
 * Base class of the application's activities.
 */
public class BaseActivity extends ActivityResultAwareActivity {
}
