package com.fenvetia.android.control;

/**
 * Base of the app's settings class. The framework reads no setting from it.
 */
public class CConfigs {
}
