/*
 * Static helpers that load a project by name and build the parameter definitions a project
 * exposes: a boolean flag, a text description and an "env" structure with one node per project
 * variable. getPrjEnvSchema walks the project's variables and adds each one through addSchemaNode.
 * addSchemaNode chooses the kind of child node from the variable's type.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class ProjectUtilHelper {

    public static final String ENV_NAME = "env";
    public static final String IS_SAFE_FIRST = "isSafeFirst";
    public static final String DESCRIPTION = "description";

    /**
     * Returns null for a null or empty name, and also when unmarshalling fails, so callers must
     * check for null instead of catching an exception.
     */
    public static Project getPrjByName(String prjname) {
        if (prjname == null || prjname.equals("")){
            return null;
        }
        Project prj = null;
        try {
            prj = ProjectAdaptorCache.getInstance().loadProject(prjname);
        } catch (UnMarshallingException e) {
            _log.debug(e);
            return null;
        }

        return prj;

    }

    /**
     * Builds a new definition on each call, so callers may change it without affecting other
     * callers.
     */
    public static ParameterDef getIsSafeFirstDef() {

        ParameterDef isSafeFirstDef =
            new ParameterDef(IS_SAFE_FIRST, (BooleanType.getInstance()));
        return isSafeFirstDef;

    }

    public static ParameterDef getDescriptionDef() {

        ParameterDef descDef =
            new ParameterDef(DESCRIPTION, (StringType.getInstance()));
        return descDef;

    }

    /**
     * Combines the env name with a structure built from the project's current variables. A
     * variable added later needs a new call.
     */
    public static ParameterDef getPrjEnvSchemaDef(Project prj) {
        ParameterDef def =
            new ParameterDef(ENV_NAME, getPrjEnvSchema(prj));
        return def;

    }

    /**
     * The children follow the order in which the project's variable collection iterates. A
     * variable whose name or type is rejected is logged and left out, so the schema can have fewer
     * children than the project has variables.
     */
    public static IEAISchema getPrjEnvSchema(Project prj) {
        IEAISchema envSchema = new IEAISchema();

        Iterator it = prj.getVariants().iterator();
        while (it.hasNext()) {
            EnvVariant env = (EnvVariant) it.next();
            try {
                addSchemaNode(envSchema, env.getName(), env.getDataType());
            } catch (InvalidNameException e) {
                _log.debug(e);
            } catch (InvalidTypeException e) {
                _log.debug(e);
            }
        }

        return envSchema;

    }

    /**
     * adds a node of the given name and type to the schema: a copy of a
     * structure type, or a leaf
     */
    public static void addSchemaNode(IEAISchema parent, String name, IDataType type)
        throws InvalidNameException, InvalidTypeException {
        if (type instanceof IEAISchema) {
            // The structure goes through its definition and a newly created schema, so the node
            // added here is the one that takes the variable's name.
            IEAISchema schema = ((IEAISchema) type).toIEAISchemaDef().createSchema();
            schema.setName(name);
            parent.addChild(schema);
        }
        else if (type instanceof IEAISchemaRef) {
            IEAISchemaRef ref = ((IEAISchemaRef) type).getClone();
            ref.setName(name);
            parent.addChild(ref);
        }

        else {
            // Any other type, including arrays and simple types, becomes a leaf. The parent is
            // given both to the constructor and to addChild.
            SchemaLeafNodeDef node = new SchemaLeafNodeDef(parent, name);
            node.setType(type);
            parent.addChild(node);
        }
    }

    private static final Logger _log =
        Logger.getLogger(ProjectUtilHelper.class);

}
