/*
 * Holds the key names and activity-id suffixes shared by the ushell code. It resolves three
 * activity definitions by loading a named adaptor from the project adaptor cache and asking it for
 * a named activity. The adaptor and activity names stay private, so callers reach those
 * definitions only through the three getters.
 */
package com.unionpay.dc.uosp.auto.ec.commons.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;


public class UShellHelper {
    public static final String EXEC_TYPE = "execType";

    public static final String USE_SAMESETTING = "useSameSetting";

    public static final String ADAPTOR_NAME_USHELL = "ushell";

    private static final String ADP_ACT_USHELL = "UShell";

    private static final String ADAPTOR_NAME_SHELLCMD = "shellcmd";

    private static final String ADP_ACT_SHELLCMD = "ShellCmd";

    private static final String ADAPTOR_NAME_TASK = "taskadaptor";

    private static final String ADP_ACT_TASK = "UserTask";

    public static final String TASK1_ACTID_SUFFIX = "_u1";

    public static final String ENTRY_ACTID_SUFFIX = "_entry";

    public static final String AUTO_ACTID_SUFFIX = "_auto";

    public static final String TASK2_ACTID_SUFFIX = "_u2";

    public static final String EXIT_ACTID_SUFFIX = "_exit";

    /**
     * Loads the shellcmd adaptor through the ProjectAdaptorCache singleton on every call and
     * returns its ShellCmd definition; the other two getters follow the same pattern.
     */
    public static ActivityDef getShellActDef() {
        Adaptor shellcmdAdp = ProjectAdaptorCache.getInstance()
                .loadAdaptor(ADAPTOR_NAME_SHELLCMD);
        return shellcmdAdp.getActDef(ADP_ACT_SHELLCMD);
    }

    public static ActivityDef getTaskActDef() {
        Adaptor taskAdp = ProjectAdaptorCache.getInstance().loadAdaptor(
                ADAPTOR_NAME_TASK);
        return taskAdp.getActDef(ADP_ACT_TASK);
    }

    public static ActivityDef getUshellDef() {
        Adaptor ushellAdp = ProjectAdaptorCache.getInstance().loadAdaptor(
                ADAPTOR_NAME_USHELL);
        return ushellAdp.getActDef(ADP_ACT_USHELL);
    }
}
