/*
 * Student-app configuration type that adds nothing to the inherited CConfigs.
 */
package com.fenvetia.android.student;

import com.fenvetia.android.control.CConfigs;

public class Configs extends CConfigs {
}
