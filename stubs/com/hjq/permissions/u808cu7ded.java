// Stand-in for XXPermissions' permission callback under the obfuscated name its callers import
// (com.hjq.permissions.u808cu7ded): 刻槒唱镧詴 = granted (all), 肌緭 = denied (never asked again).
package com.hjq.permissions;

import java.util.List;

public interface u808cu7ded {
    void 刻槒唱镧詴(List<String> permissions, boolean all);

    void 肌緭(List<String> permissions, boolean never);
}
