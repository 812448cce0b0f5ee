/*
 * Serializable settings bean for a ushell activity: an execution type, a sameSetting flag, one
 * shell-command model and two task models. The execution type starts as TYPE_MANUAL and
 * sameSetting as true. Each model getter creates an empty model on first access, so none returns
 * null, and setting a model to null makes the next get create a fresh one.
 */
package com.unionpay.dc.uosp.auto.ec.commons.adaptor;

import com.unionpay.dc.uosp.auto.ec.commons.task.TaskModel;

import java.io.Serializable;

public class UShellModel implements Serializable, Cloneable {
    public static final String USHELL_MODEL = "ushellModel";

    public static final int TYPE_MANUAL = 1;

    public static final int TYPE_AUTO = 2;

    public static final int TYPE_MA = 3;

    /**
     * The TYPE_ constants are the named values, but setExecType stores any int without checking
     * it.
     */
    private int _execType = TYPE_MANUAL;

    private ShellCmdModel _shellModel;

    public boolean isSameSetting() {
        return sameSetting;
    }

    public void setSameSetting(boolean sameSetting) {
        this.sameSetting = sameSetting;
    }

    private boolean sameSetting = true;
    
    public UShellModel() {
        super();
    }


    public int getExecType() {
        return _execType;
    }

    public void setExecType(int execType) {
        this._execType = execType;
    }

    public ShellCmdModel getShellModel() {
        if (_shellModel == null) {
            _shellModel = new ShellCmdModel();
        }
        return _shellModel;
    }

    public void setShellModel(ShellCmdModel model) {
        this._shellModel = model;
    }

    public TaskModel getTaskModel2() {
        if (_taskModel2 == null) {
            _taskModel2 = new TaskModel();
        }
        return _taskModel2;
    }

    public void setTaskModel2(TaskModel taskModel2) {
        this._taskModel2 = taskModel2;
    }

    private TaskModel _taskModel2;

    private TaskModel _taskModel1;

    public TaskModel getTaskModel1() {
        if (_taskModel1 == null) {
            _taskModel1 = new TaskModel();
        }
        return _taskModel1;
    }

    public void setTaskModel1(TaskModel model1) {
        this._taskModel1 = model1;
    }
}
