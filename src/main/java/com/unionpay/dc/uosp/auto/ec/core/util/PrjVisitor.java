/*
 * Propagates a change to a schema definition, or the removal of an imported project, to the
 * project elements that use it. Each visit gets the element plus an Old and a New value. Old is
 * either the definition before the change or an imported project whose definitions all go away,
 * and a null New means removal. getSchemaDefState turns the pair into a state code. Env variables,
 * workflow parameters and schema definitions are then reset to a default, retyped to the new
 * schema (or an array of it), or have their referring nodes deleted or repointed. Checked failures
 * are logged at debug level and not rethrown.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayObject;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.AbstractElement;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.Function;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ImpProject;
import com.unionpay.dc.uosp.auto.ec.core.element.InvalidPathException;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The visitor keeps no per-visit state, so one instance can visit every element of a project for
 * the same Old/New pair.
 */
public class PrjVisitor implements IElementVisitor {

    /**
     * The project argument is neither stored nor used.
     */
    public PrjVisitor(Project project) {

    }

    /**
     * Only the removal form of an imported-project change is handled; an ImpProject paired with a
     * non-null New is ignored.
     */
    public void visit(EnvVariant Elm, AbstractElement Old, AbstractElement New) {
        // Only structure-typed or array-typed variables can refer to a schema definition, so other
        // variables are skipped before any name comparison.
        if ((Elm.getDataType() instanceof IEAISchema)
                || Elm.getDataType() instanceof ArrayType) {
            if (Old instanceof IEAISchemaDef) {
                updateEnvVar(Elm, (IEAISchemaDef) Old, (IEAISchemaDef) New);

            }
            else if (Old instanceof ImpProject && New == null) {
                // Each definition of the removed project is treated as removed on its own, which
                // resets the variable if it used any of them.
                updateEnvVarByImpPrj(Elm, (ImpProject) Old, (ImpProject) New);
            }
        }

    }

    /**
     * Schema definitions that contain references to the changed definition, directly or through
     * array-typed leaves, are edited in place.
     */
    public void visit(
            IEAISchemaDef Elm, AbstractElement Old, AbstractElement New) {
        if (Old instanceof IEAISchemaDef) {
            updateSchemaDef(Elm, (IEAISchemaDef) Old, (IEAISchemaDef) New);

        }
        else if (Old instanceof ImpProject && New == null) {
            updateSchemaDefByImpPrj(Elm, (ImpProject) Old, (ImpProject) New);
        }
    }

    /**
     * Visiting a function throws UnsupportedOperationException, so a caller walking a project must
     * not route functions here.
     */
    public void visit(Function Elm, AbstractElement Old, AbstractElement New) {
        // not implements
        throw new UnsupportedOperationException(
                "Method visit() not yet implemented.");

    }

    /**
     * Resources hold nothing that refers to a schema definition, so nothing changes.
     */
    public void visit(Resource Elm, AbstractElement Old, AbstractElement New) {

    }

    /**
     * Inputs and outputs are merged into one list so both kinds of parameter go through the same
     * checks.
     */
    public void visit(Workflow Elm, AbstractElement Old, AbstractElement New) {

        List paramList = new ArrayList();
        paramList.addAll(Elm.getInput());
        paramList.addAll(Elm.getOutput());
        for (int j = 0; j < paramList.size(); j++) {
            ParameterDef param = (ParameterDef) paramList.get(j);
            if (param.getType() instanceof IEAISchema
                    || param.getType() instanceof ArrayType) {
                if (Old instanceof IEAISchemaDef) {
                    updateParam(param, (IEAISchemaDef) Old,
                            (IEAISchemaDef) New);
                }
                if (Old instanceof ImpProject && New == null) {
                    updateParamByImpPrj(param, (ImpProject) Old,
                            (ImpProject) New);
                }
            }
        }
    }

    public void visit(ImpProject Elm, AbstractElement Old, AbstractElement New) {
        // do nothing
    }

    /**
     * State codes returned by getSchemaDefState and switched on by the update methods.
     */
    private static final int NEW_TYPE_CREATED = 0;

    private static final int OLD_TYPE_REMOVED = 1;

    private static final int OLD_TYPE_CHANGED = 2;

    private static final int OLD_TYPE_INTERNAL_CHANGED = 3;

    private static final Logger _log = Logger.getLogger(PrjVisitor.class);

    /**
     * A checked exception from getSchemaDefs ends the scan and is only logged, so the variable
     * keeps its type.
     */
    private void updateEnvVarByImpPrj(
            EnvVariant env, ImpProject oldImp, ImpProject newImp) {
        try {
            for (int i = 0, size = oldImp.getSchemaDefs().size(); i < size; i++) {
                IEAISchemaDef impDef = (IEAISchemaDef) oldImp.getSchemaDefs()
                        .get(i);
                updateEnvVar(env, impDef, null);

            }
        } catch (FileNotFoundException e) {
            _log.debug(e.getMessage(), e);
        }
    }

    /**
     * Old is dereferenced at once, so it must be non-null. With New null the state is always
     * OLD_TYPE_REMOVED; otherwise it is a changed or internally changed type.
     */
    private void updateEnvVar(
            EnvVariant Envar, IEAISchemaDef Old, IEAISchemaDef New) {

        // The declared type name is compared with the definition's full name. A direct reference
        // matches here; an array of the schema is checked by the second block below.
        String typeName = Envar.getDataType().getTypeName();
        // type referes to SchemaDef
        if (typeName.equals(Old.getFullName())) {
            // Example: New null resets the variable to Integer 0. Renaming a definition gives
            // OLD_TYPE_CHANGED, and the variable is retyped to a schema built from New.
            switch (getSchemaDefState(Old, New)) {

                case OLD_TYPE_REMOVED:
                    // not Referring to any object
                    setDefaultVar(Envar);
                    break;

                case OLD_TYPE_CHANGED:
                case OLD_TYPE_INTERNAL_CHANGED:
                    // change the type
                    modifyEnvVarType(Envar, New.createSchema());
                    break;

                default:
                    break;
            }
        }

        // type referes to arrayofSchemaDef
        // the real type: a reference to the new name would not resolve before the project holds it
        if (Envar.getRealDataType() instanceof ArrayType) {
            ArrayType arrayType = (ArrayType) Envar.getRealDataType();
            // Matching goes by the array's base item type name, so an array of any dimension over
            // the old schema qualifies.
            if (ReferenceHelper.arrayRefersToSchema(Old, arrayType)) {
                switch (getSchemaDefState(Old, New)) {

                    case OLD_TYPE_REMOVED:
                        // not Referring to any object
                        setDefaultVar(Envar);
                        break;

                    case OLD_TYPE_CHANGED:
                    case OLD_TYPE_INTERNAL_CHANGED:
                        // change the type
                        IEAISchema schema = New.createSchema();
                        try {
                            ArrayType type =
                                    DataTypeFactory
                                            .getInstance()
                                            .getArrayTypeInstance(
                                                    schema,
                                                    arrayType.getDimension());
                            modifyEnvVarType(Envar, type);
                        } catch (InvalidTypeException e) {
                            _log.debug(e.getMessage(), e);
                        }

                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Used when the referenced schema no longer exists. The variable becomes an Integer holding 0,
     * so it never points at a missing type.
     */
    private void setDefaultVar(EnvVariant envVar) {
        try {
            envVar.setDataType(DataTypeFactory.getInstance().getDataTypeInstance("Integer"));
            // The value is a Long, so the value stored for an Integer-typed variable is held as a
            // long.
            envVar.setValue(new Long(0L));
        } catch (DataTypeException e1) {
            _log.debug(e1.getMessage(), e1);
        }
    }

    /**
     * The type is set first and the value is then checked or rebuilt so that it matches that type.
     */
    private void modifyEnvVarType(EnvVariant envVar, IDataType type) {
        try {
            if (type instanceof IEAISchema) {
                IEAISchema schema = (IEAISchema) type;
                envVar.setDataType(schema);
                // The current value is kept when the new schema accepts it; otherwise a fresh
                // empty structure replaces it.
                if (!schema.verify(envVar.getValue())) {
                    envVar.setValue(schema.createIEAIObject());
                }
            }
            else if (type instanceof ArrayType) {
                envVar.setDataType(type);

                // The old value is read before the new one is stored, because setValue replaces it
                // on the variable.
                ArrayObject oldValue = (ArrayObject) envVar.getValue();

                ArrayObject newValue =
                        new ArrayObject((ArrayType) type);
                envVar.setValue(newValue);

                // An old array whose first dimension is 0 has no elements, so the new empty array
                // is kept as it is.
                int[] dim = oldValue.getNumberOfDimensions();
                if (dim[0] == 0) {
                    // old array is empty, nothing to copy
                    return;
                }
                // workDim starts at all zeros and is advanced by addAndAdjustSuffix across the old
                // dimensions until that call returns false. Null elements are skipped and do not
                // need copying.
                int[] workDim = new int[dim.length];
                Object obj;
                do {
                    obj = oldValue.getElement(workDim);
                    if (obj != null) {
                        try {
                            newValue.setElement(obj, workDim);
                        } catch (Exception e) {
                            _log.debug(e.getMessage(), e);
                            // The copy stops at the first element the new array refuses, leaving
                            // the earlier elements copied and the rest empty.
                            break;
                        }
                    }
                }
                while (ArrayObject.addAndAdjustSuffix(dim, workDim));

            }
        } catch (Exception e) {
            _log.debug(e.getMessage(), e);
        }

    }

    /**
     * Same scan as updateEnvVarByImpPrj, but for a workflow parameter.
     */
    private void updateParamByImpPrj(
            ParameterDef param, ImpProject oldImp, ImpProject newImp) {
        try {
            for (int i = 0, size = oldImp.getSchemaDefs().size(); i < size; i++) {
                IEAISchemaDef impDef = (IEAISchemaDef) oldImp.getSchemaDefs()
                        .get(i);
                updateParam(param, impDef, null);

            }
        } catch (FileNotFoundException e) {
            _log.debug(e.getMessage(), e);
        }
    }

    /**
     * Mirrors updateEnvVar for parameters, with the same rule that Old must be non-null.
     */
    private void updateParam(
            ParameterDef ParamDef, IEAISchemaDef Old, IEAISchemaDef New) {
        // type referes to schemaDef
        if (ParamDef.getType().getTypeName().equals(Old.getFullName())) {

            switch (getSchemaDefState(Old, New)) {
                case OLD_TYPE_REMOVED:
                    // not Referring to any object
                    setDefaultParameterDef(ParamDef);
                    break;
                case OLD_TYPE_CHANGED:
                case OLD_TYPE_INTERNAL_CHANGED:
                    // change the type
                    modifyParamType(ParamDef, New.createSchema());
                    break;
                default:
                    break;
            }
        }

        // type referes to arrayofSchemaDef
        // the real type: a reference to the new name would not resolve before the project holds it
        if (ParamDef.getIDataType() instanceof ArrayType) {
            // getIDataType is the resolved type, as opposed to the named type checked above.
            ArrayType arrayType = (ArrayType) ParamDef.getIDataType();
            if (ReferenceHelper.arrayRefersToSchema(Old, arrayType)) {
                switch (getSchemaDefState(Old, New)) {

                    case OLD_TYPE_REMOVED:
                        // not Referring to any object
                        setDefaultParameterDef(ParamDef);
                        break;

                    case OLD_TYPE_CHANGED:
                    case OLD_TYPE_INTERNAL_CHANGED:
                        // change the type
                        try {
                            // The dimension of the old array is kept, so a parameter typed as a
                            // 2-dimensional array of the old schema becomes a 2-dimensional array
                            // of the new one.
                            ArrayType newArrayType =
                                    DataTypeFactory
                                            .getInstance()
                                            .getArrayTypeInstance(
                                                    New.createSchema(),
                                                    arrayType.getDimension());
                            modifyParamType(ParamDef, newArrayType);
                        } catch (InvalidTypeException e) {
                            _log.debug(e.getMessage(), e);
                            break;
                        }

                        break;

                    default:
                        break;
                }
            }
        }

    }

    /**
     * Any exception from setType is logged, and the parameter keeps its previous type.
     */
    private void modifyParamType(ParameterDef paramDef, IDataType type) {
        try {
            paramDef.setType(type);
        } catch (Exception e) {
            _log.debug(e.getMessage(), e);
        }
    }

    /**
     * Unlike setDefaultVar, only the type is reset, because a parameter definition holds no value
     * here.
     */
    private void setDefaultParameterDef(ParameterDef parameterDef) {
        try {
            parameterDef.setType(DataTypeFactory.getInstance().getDataTypeInstance("Integer"));
        } catch (DataTypeException e1) {
            _log.debug(e1.getMessage(), e1);
        }
    }

    /**
     * The definitions are read from the removed project. If reading fails, the list stays null,
     * the helper returns an empty map, and nothing is deleted.
     */
    private void updateSchemaDefByImpPrj(
            IEAISchemaDef def, ImpProject oldImpPrj, ImpProject newImpPrj) {

        List schemaDefList = null;

        try {
            schemaDefList = oldImpPrj.getSchemaDefs();
        } catch (FileNotFoundException e) {
            _log.debug(e.getMessage(), e);

        }

        // Keys are the type names that def actually refers to. Each value lists the node paths to
        // delete for that type.
        Map map = ReferenceHelper.schemaDefRefersToSchema(schemaDefList, def);
        Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {

            String typeName = (String) iter.next();
            List pathList = (List) map.get(typeName);

            try {
                // Each type's nodes are deleted separately, so a bad path for one type does not
                // stop the deletions for the others.
                delNodeFromSchemaDef(def, pathList);
            } catch (InvalidPathException e) {
                _log.debug(e.getMessage(), e);
            }
        }

    }

    /**
     * Returns early when TheSchema has no node referring to the old definition, so unrelated
     * schemas are never changed.
     */
    private void updateSchemaDef(
            IEAISchemaDef TheSchema,
            IEAISchemaDef OldSchemaDef,
            IEAISchemaDef NewSchemaDef) {

        // get all NodePathes refer to oldSchemaDef
        List pathList =
                ReferenceHelper.schemaDefRefersToSchema(
                        OldSchemaDef,
                        TheSchema);
        if (pathList.size() == 0) {
            return;
        }

        try {
            // OLD_TYPE_INTERNAL_CHANGED falls to default: the full name is unchanged, so the
            // references still resolve and nothing is edited.
            switch (getSchemaDefState(OldSchemaDef, NewSchemaDef)) {
                case OLD_TYPE_REMOVED:
                    // delete nodes refer to oldSchemaDef
                    delNodeFromSchemaDef(TheSchema, pathList);
                    break;
                case OLD_TYPE_CHANGED:
                    // change the typeName : IEAISchemaRef for TheSchema
                    modifySchemaDefNodeType(
                            TheSchema,
                            NewSchemaDef.createSchema(),
                            pathList);
                    break;
                default:
                    break;
            }

        } catch (InvalidPathException e) {
            _log.debug(e.getMessage(), e);
        }

    }

    /**
     * All nodes are resolved before any is removed, so a removal cannot affect how a later path
     * resolves. An invalid path throws before anything has been removed.
     */
    private void delNodeFromSchemaDef(IEAISchemaDef def, List pathList)
            throws InvalidPathException {
        List nodeList = new ArrayList();

        for (int i = 0, size = pathList.size(); i < size; i++) {
            String path = (String) pathList.get(i);
            nodeList.add(def.getNode(path));
        }
        for (int i = 0, size = nodeList.size(); i < size; i++) {
            ISchemaNodeDef node = (ISchemaNodeDef) nodeList.get(i);
            // The node is removed from its direct parent, which may be a nested definition rather
            // than def itself.
            IEAISchemaDef parentDef = (IEAISchemaDef) node.getParent();
            // remove node from parentDef
            parentDef.remove(node);
        }

    }

    /**
     * Each path is updated on its own, and a failure is logged without stopping the remaining
     * paths.
     */
    private void modifySchemaDefNodeType(
            IEAISchemaDef theSchemaDef, IEAISchema newSchema, List pathList) {
        for (int i = 0, size = pathList.size(); i < size; i++) {
            try {
                ISchemaNodeDef def =
                        theSchemaDef.getNode((String) pathList.get(i));
                if (def instanceof IEAISchemaRef) {
                    ((IEAISchemaRef) def).setTypeName(newSchema.getTypeName());
                }
                else if (def instanceof SchemaLeafNodeDef) {
                    SchemaLeafNodeDef nodeDef = (SchemaLeafNodeDef) def;
                    // Leaves reach this point only when their type is an array whose base type was
                    // the old schema, so the cast holds for paths found by ReferenceHelper.
                    ArrayType oldArrayType = (ArrayType) nodeDef.getIDataType();
                    ArrayType newArrayType =
                            DataTypeFactory
                                    .getInstance()
                                    .getArrayTypeInstance(
                                            newSchema,
                                            oldArrayType.getDimension());

                    nodeDef.setType(newArrayType);
                }
            } catch (Exception e) {
                _log.debug(e.getMessage(), e);
            }
        }

    }

    /**
     * Both null is rejected. Otherwise a null side decides the state, and two non-null definitions
     * are compared by full name. Example: the same name on both sides gives
     * OLD_TYPE_INTERNAL_CHANGED, and a different name gives OLD_TYPE_CHANGED.
     */
    private int getSchemaDefState(IEAISchemaDef oldDef, IEAISchemaDef newDef) {
        if (oldDef == null && newDef == null) {
            throw new IllegalArgumentException();
        }
        else if (oldDef == null && newDef != null) {
            return NEW_TYPE_CREATED;
        }
        else if (oldDef != null && newDef == null) {
            return OLD_TYPE_REMOVED;
        }
        // oldDef != null && newDef != null
        if (oldDef.getFullName().equals(newDef.getFullName())) {
            return OLD_TYPE_INTERNAL_CHANGED;
        }
        else {
            return OLD_TYPE_CHANGED;
        }
    }

}
