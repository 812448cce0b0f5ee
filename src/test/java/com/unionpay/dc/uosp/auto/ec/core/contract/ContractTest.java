/*
 * Tests pre- and post-conditions made of boolean clauses, the clause evaluator with its syntax
 * check, and ActivityValidator, which checks the conditions around an activity and guards it with
 * a time limit. A single global runtime is installed before any test and answers the environment
 * variable "count" with Long 5, so every clause here evaluates against that value. The Sleeper
 * activity counts its completed runs, and the tests use that count to see whether a validator ran
 * the activity, skipped it, or ran the timeout handler's exception activity. The timing asserts
 * depend on sleep lengths measured against the configured limits.
 */
package com.unionpay.dc.uosp.auto.ec.core.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;
import com.unionpay.dc.uosp.auto.ec.core.TestRuntime;
import com.unionpay.dc.uosp.auto.ec.core.contract.clause.BooleanClause;
import com.unionpay.dc.uosp.auto.ec.core.contract.clause.CalculateClause;
import com.unionpay.dc.uosp.auto.ec.core.contract.clause.LCResult;
import com.unionpay.dc.uosp.auto.ec.core.contract.handler.TimeoutDefaultHandler;
import com.unionpay.dc.uosp.auto.ec.core.coordinator.ActivityInstance;
import com.unionpay.dc.uosp.auto.ec.core.coordinator.ActivityValidator;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pre/post conditions with boolean clauses, and the activity validator with its timeout guard.
 */
public class ContractTest {

    /**
     * Runs once per class and replaces the global runtime for all tests below; clauses that read
     * "count" through $env or by its bare name get 5, and any other name gets null.
     */
    @BeforeClass
    public static void setUp() {
        final Project prj = ProjectFactory.getInstance().createProject("demo");
        IEAIRuntime.init(new TestRuntime(prj, IEAIRuntime.ENGINE) {
            public Object getEnvVarValueByName(String name) { return "count".equals(name) ? Long.valueOf(5) : null; }
        });
    }

    /** An activity that sleeps, then counts its runs. */
    static class Sleeper extends ActivityInstance {
        /**
         * This field is not final because the timeout test changes the sleep length between runs
         * of the same validator.
         */
        long _millis;
        /**
         * This field is volatile so that increments made on whichever thread runs execute are
         * visible to the asserting thread.
         */
        volatile int runs;

        Sleeper(long millis) throws Exception {
            super(null, null, "act");
            _millis = millis;
        }

        public void execute() {
            try {
                Thread.sleep(_millis);
                // The counter is bumped only after a full sleep, so an interrupted run is not
                // counted.
                runs++;
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Maps both outcomes to one int so a single assertEquals can check them: 0 when validation
     * passes, otherwise the ContractException error type.
     */
    private static int errType(ActivityContract c) {
        try {
            c.validate();
            return 0;
        } catch (ContractException e) {
            return e.getErrType();
        }
    }

    @Test
    public void conditionsEvaluateTheirClauses() throws Exception {
        PreCondition pre = new PreCondition();
        // A condition with no clauses validates as true.
        assertTrue(pre.validate());
        // With count = 5, 5 > 3 holds and 5 @lt 6 holds, so the condition still passes.
        pre.addItem(new BooleanClause("$env.count > 3 && count @lt 6"));
        assertTrue(pre.validate());
        // Adding 5 > 9 makes the whole condition fail even though the earlier clause holds.
        pre.addItem(new BooleanClause("$env.count > 9"));
        assertEquals(ContractException.CAN_NOT_SASTIFY_PRECONDITION, errType(pre));

        PostCondition post = new PostCondition();
        post.addItem(new BooleanClause("$env.count == 4"));
        assertEquals(ContractException.CAN_NOT_SASTIFY_POSTCONDITION, errType(post));
        post.update(Collections.singletonList(new BooleanClause("$env.count + 1"))); // not boolean
        // A clause whose result is a number rather than a boolean is reported as INVALID_CLAUSE,
        // which is a separate case from an unsatisfied postcondition.
        assertEquals(ContractException.INVALID_CLAUSE, errType(post));
        post.update(Collections.singletonList(new BooleanClause("$env.count >"))); // not an expression
        assertEquals(ContractException.INVALID_CLAUSE, errType(post));
    }

    @Test
    public void clausesEvaluateAndCheckSyntax() throws Exception {
        assertEquals(Boolean.TRUE, new BooleanClause("$env.count != null").evaluate());
        // The Long 5 doubled gives the long 10, not an Integer.
        assertEquals(10L, new CalculateClause("$env.count * 2").evaluate());
        assertTrue(new BooleanClause("$env.count > 3").checkSyntax().isValid());
        LCResult bad = new CalculateClause("$env.count > > 3").checkSyntax();
        assertFalse(bad.isValid());
        // In "$env.count > > 3", "$env.count" fills columns 1–10, the first ">" is at column 12
        // and the second at 14, which is where parsing fails.
        assertEquals(14, bad.getErrPosition());
        assertTrue(bad.getErrMsg(), bad.getErrMsg().contains("column 14"));
    }

    /**
     * The JUnit timeout bounds the test in case a guarded run never returns.
     */
    @Test(timeout = 5000)
    public void validatorGuardsTheActivity() throws Exception {
        Sleeper act = new Sleeper(0);
        ActivityValidator validator = new ActivityValidator(act);
        validator.getPreCondition().addItem(new BooleanClause("$env.count > 3"));
        validator.getPostCondition().addItem(new BooleanClause("$env.count < 9"));
        validator.execute(); // no time limit (0): no guard, no wait
        validator.getTimeoutContract().setTimeout(30);
        long start = System.currentTimeMillis();
        validator.execute(); // finished long before the limit: no wait for it
        // Checks that execute returns as soon as the activity finishes, without waiting out the
        // limit.
        assertTrue(System.currentTimeMillis() - start < 2000);
        // One run without a limit plus one run with a limit.
        assertEquals(2, act.runs);

        // All clauses must hold, and count = 5 fails this new one.
        validator.getPreCondition().addItem(new BooleanClause("$env.count > 9"));
        try {
            validator.execute();
            fail();
        } catch (ContractException e) {
            assertEquals(ContractException.CAN_NOT_SASTIFY_PRECONDITION, e.getErrType());
        }
        // The failing precondition stopped the activity before it ran, so the count is unchanged.
        assertEquals(2, act.runs);
    }

    @Test(timeout = 5000)
    public void timeoutRunsTheExceptionActivity() throws Exception {
        Sleeper onTimeout = new Sleeper(0);
        TimeoutDefaultHandler handler = new TimeoutDefaultHandler();
        handler.setExceptionActivity(new ActivityValidator(onTimeout));
        // The guarded activity sleeps 1500 ms under a limit of 1, so the guard fires and the
        // handler runs onTimeout, and execute itself returns normally.
        ActivityValidator validator = new ActivityValidator(new Sleeper(1500));
        validator.getTimeoutContract().setTimeout(1);
        validator.getTimeoutContract().setExceptionHandler(handler);
        validator.execute();
        // The timed-out sleeper may still be finishing, but only the handler's activity is counted
        // here.
        assertEquals(1, onTimeout.runs);

        // runs within the limit, again and again: the guard of an earlier run never fires
        Sleeper act = new Sleeper(50);
        validator = new ActivityValidator(act);
        validator.getTimeoutContract().setTimeout(1);
        validator.getTimeoutContract().setExceptionHandler(handler);
        // The three runs last 1450 ms in total, nearly as long as the sleeper that timed out, so a
        // guard that outlived its own run would fire during a later one.
        long[] millis = {50, 600, 800};
        for (int i = 0; i < millis.length; i++) {
            act._millis = millis[i];
            validator.execute();
        }
        // The same handler is shared with the first part, so 1 means nothing fired after the first
        // timeout.
        assertEquals(1, onTimeout.runs);
    }
}
