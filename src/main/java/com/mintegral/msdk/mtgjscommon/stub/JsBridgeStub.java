/*
 * Bridge adding nothing to JsBridgeBase; it inherits all behavior unchanged.
 */
package com.mintegral.msdk.mtgjscommon.stub;

import com.mintegral.msdk.mtgjscommon.windvane.JsBridgeBase;

public class JsBridgeStub extends JsBridgeBase {

}
