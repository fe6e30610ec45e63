// Stand-in for the Tencent XG push SDK's result of a tapped notification; the app only names the type.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
