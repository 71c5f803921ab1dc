/*
 * Runs one of two actions for an activity each time invoke is called. Kind 1 hands the activity
 * and the stored ApplicationInformation to CursorUtil.showInformation. Every other kind formats
 * the installed version name and the information's decimalServiceSerialNumber into a string
 * resource and shows the result with CursorUtil.showText; kind 0 uses a different resource from
 * the rest. The three fields are final, so one object always performs the same action. A null
 * activity makes invoke do nothing, exceptions from the work go to ExceptionExtensionKt.toTreat
 * instead of leaving invoke, and every path returns F_2.a.
 */
package app.callbacks;

import common.CursorUtil;

import Rd.F_2;

import android.app.Activity;
import android.content.res.Resources;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;

import ge.a_2;

public final class VersionInfoAction implements a_2 {

    public final int kind;
    public final Activity activity;
    public final ApplicationInformation information;

    public VersionInfoAction(Activity activity, ApplicationInformation applicationInformation, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.information = applicationInformation;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        F_2 unit = F_2.a;
        ApplicationInformation applicationInformation = this.information;
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                if (activity != null) {
                    try {
                        Resources resources = activity.getResources();
                        String packageName = activity.getPackageName();
                        // versionName is read from the PackageManager for this app's own package;
                        // an exception from this lookup, such as the package not being found, is
                        // caught below like any other.
                        String str = activity.getPackageManager().getPackageInfo(packageName, 0).versionName;
                        // A null information and a null serial number both become an empty string,
                        // so the resource is formatted with, for example, {versionName, ""} rather
                        // than a null argument.
                        String decimalServiceSerialNumber = applicationInformation != null ? applicationInformation.decimalServiceSerialNumber : null;
                        if (decimalServiceSerialNumber == null) {
                            decimalServiceSerialNumber = "";
                        }
                        String string = resources.getString(2132017623, new Object[]{str, decimalServiceSerialNumber});
                        he.m_2.e(string, "getString(...)");
                        CursorUtil.showText(activity, string, null);
                    } catch (Exception e) {
                        // If toTreat itself throws, that exception goes to toTreat again, and a
                        // throw from the innermost call leaves invoke.
                        try {
                            ExceptionExtensionKt.toTreat(e);
                        } catch (Exception e1) {
                            try {
                                ExceptionExtensionKt.toTreat(e1);
                            } catch (Exception e2) {
                                ExceptionExtensionKt.toTreat(e2);
                            }
                        }
                    }
                }
                return unit;
            case 1:
                if (activity != null) {
                    try {
                        // Only activity is checked; information is passed on as it is and may be
                        // null.
                        CursorUtil.showInformation(activity, applicationInformation);
                    } catch (Exception e) {
                        try {
                            ExceptionExtensionKt.toTreat(e);
                        } catch (Exception e1) {
                            ExceptionExtensionKt.toTreat(e1);
                        }
                    }
                }
                return unit;
            // Reached by any kind other than 0 and 1, for example 2 or -1; it differs from kind 0
            // only in the string resource that is formatted.
            default:
                if (activity != null) {
                    try {
                        Resources resources2 = activity.getResources();
                        String packageName2 = activity.getPackageName();
                        String str2 = activity.getPackageManager().getPackageInfo(packageName2, 0).versionName;
                        String decimalServiceSerialNumber2 = applicationInformation != null ? applicationInformation.decimalServiceSerialNumber : null;
                        if (decimalServiceSerialNumber2 == null) {
                            decimalServiceSerialNumber2 = "";
                        }
                        String string = resources2.getString(2132017620, new Object[]{str2, decimalServiceSerialNumber2});
                        he.m_2.e(string, "getString(...)");
                        CursorUtil.showText(activity, string, null);
                    } catch (Exception e) {
                        try {
                            ExceptionExtensionKt.toTreat(e);
                        } catch (Exception e1) {
                            try {
                                ExceptionExtensionKt.toTreat(e1);
                            } catch (Exception e2) {
                                ExceptionExtensionKt.toTreat(e2);
                            }
                        }
                    }
                }
                return unit;
        }
    }
}
