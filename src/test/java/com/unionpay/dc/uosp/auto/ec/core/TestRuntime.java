/*
 * A minimal IEAIRuntime for tests that holds the project and location code passed to its
 * constructor and returns them from the two getters. Every schema, shared-resource, resource and
 * common-activity lookup returns null, so a test that needs one of them subclasses this runtime,
 * often anonymously, and overrides only that method.
 */
package com.unionpay.dc.uosp.auto.ec.core;

import com.unionpay.dc.uosp.auto.ec.core.activity.ISharedResource;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The smallest IEAIRuntime for tests: it serves one project; tests override what they need.
 */
public class TestRuntime extends IEAIRuntime {
    /**
     * Set once in the constructor and returned as is by getProject; it may be null if the caller
     * passes null.
     */
    private final Project _prj;
    private final int _location;

    public TestRuntime(Project prj, int location) {
        _prj = prj;
        _location = location;
    }

    public Project getProject() { return _prj; }
    public int getLocation() { return _location; }
    /**
     * Like the other lookups below, this returns null for every argument rather than throwing.
     */
    public IEAISchema getSchemaByFullName(String n) { return null; }
    public Collection getCurPrjSchemas() { return null; }
    public Collection getAllSchema() { return null; }
    public ISharedResource getSharedResInsByName(String n) { return null; }
    public Map getAllSharedResIns() { return null; }
    public Map getSharedResInsByClass(Class c) { return null; }
    public Resource getResourceByName(String n) { return null; }
    public Collection getAllResource() { return null; }
    public List getAllCommonActInfo() { return null; }
}
