/*
 * Static user-agent accessors: buildUserAgent formats the agent read from the current SDK session,
 * and getUserAgent returns the stored static field.
 */
package com.mintegral.msdk.core.request.download;

import android.text.TextUtils;

import com.mintegral.msdk.SdkSession;
import com.mintegral.msdk.base.utils.UserAgentUtils;
import com.mintegral.msdk.core.controller.SdkController;

public class UserAgentHelper {

    private static String userAgent = "";

    /**
     * @return ua
     */
    public static String buildUserAgent() {
        // Any Throwable from the session lookup or formatting is printed and swallowed. null is
        // returned then, when there is no session, or when the raw agent is empty.
        try {
            final SdkSession session = SdkController.getInstance().getSession();
            if(session != null){
                final String rawUserAgent = SdkSession.readUserAgent(session);
                if(!TextUtils.isEmpty(rawUserAgent)){
                    return UserAgentUtils.format(rawUserAgent);
                }
            }
        } catch(final Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * @return ua
     */
    public static String getUserAgent() {
        return userAgent;
    }
}
