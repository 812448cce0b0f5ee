import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ProjectReader;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ProjectWriter;
import com.unionpay.dc.uosp.auto.ec.core.util.graph.FlowSnapshotGenerator;
import com.unionpay.dc.uosp.auto.ec.core.validator.IValidationStatusListener;
import com.unionpay.dc.uosp.auto.ec.core.validator.ProjectValidator;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.varia.NullAppender;

/**
 * Loads a project file, prints its workflows with their activities in flow order
 * (from the start activity, following the successors), writes the project back and validates it.
 *
 * <pre>java -cp "target/classes:target/dependency/*" example/Example.java example/demo.prj [out.prj]</pre>
 */
public class Example {
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: Example <project.prj> [<output.prj>]");
            System.exit(2);
        }
        // the snapshot is drawn off screen
        System.setProperty("java.awt.headless", System.getProperty("java.awt.headless", "true"));
        // no log4j configuration here: keep the library quiet
        BasicConfigurator.configure(new NullAppender());
        String in = args[0];
        String out = args.length > 1 ? args[1] : in.replaceFirst("\\.prj$", "") + ".out.prj";

        Project project = ProjectReader.getInstance().loadProject(in);
        System.out.println("Project " + project.getName() + " " + project.getVersion() + ": "
                + project.getVariants().size() + " variable(s), " + project.getSchemaDefs().size() + " schema(s)");
        for (Object o : project.getWorkflows()) {
            Workflow flow = (Workflow) o;
            System.out.println("Workflow " + flow.getName());
            for (BasicActElement act : flowOrder(flow)) {
                List<String> next = new ArrayList<>();
                for (Object s : act.getSucceedingActs()) {
                    next.add(((BasicActElement) s).getName());
                }
                System.out.println("  " + act.getID() + " " + act.getName() + " ("
                        + act.getClass().getSimpleName() + ") -> " + next);
            }
        }

        ProjectWriter.getInstance().write(out, project);
        System.out.println("Written " + out);

        // draw the first workflow as a PNG beside the output
        BufferedImage snapshot = FlowSnapshotGenerator.generateDefSnapshot((Workflow) project.getWorkflows().iterator().next());
        if (snapshot != null) {
            String png = out.replaceFirst("\\.prj$", "") + ".png";
            ImageIO.write(snapshot, "png", new File(png));
            System.out.println("Written " + png);
        }

        // validate it and print the validator's messages (after the write: validation drops
        // the activity inputs whose type it cannot resolve)
        boolean valid = new ProjectValidator().validate(project, new IValidationStatusListener() {
            public void info(String m) { System.out.println("  info:  " + m); }
            public void warn(String m) { System.out.println("  warn:  " + m); }
            public void error(String m) { System.out.println("  error: " + m); }
        });
        System.out.println("Valid: " + valid);
    }

    /** The activities reached from the start activity, breadth first, then any left over. */
    private static Set<BasicActElement> flowOrder(Workflow flow) {
        Set<BasicActElement> seen = new LinkedHashSet<>();
        Deque<BasicActElement> todo = new ArrayDeque<>();
        BasicActElement start = flow.getActivity(Workflow.getStartId());
        if (start != null) {
            todo.add(start);
        }
        while (!todo.isEmpty()) {
            BasicActElement act = todo.poll();
            if (seen.add(act)) {
                for (Object s : act.getSucceedingActs()) {
                    todo.add((BasicActElement) s);
                }
            }
        }
        for (Object a : flow.getActivities()) {
            seen.add((BasicActElement) a);
        }
        return seen;
    }
}
