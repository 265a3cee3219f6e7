/*
 * Singleton that checks a Provider and makes the provided ParseDetailTarget parse its details when
 * it reports it has not yet parsed. The static initializer builds the instance and keeps any
 * failure. getInstance later rethrows that failure as the cause of an AspectNotInitException.
 */
package com.obrovan.test;

public class ParseDetailAspect {
    public static ParseDetailAspect INSTANCE;
    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }

    }

    private static void createInstance() {
        INSTANCE = new ParseDetailAspect();
    }

    public static ParseDetailAspect getInstance() {
        if(INSTANCE == null) {
            throw new AspectNotInitException("com.googlecode.mp4parser.RequiresParseDetailAspect", initError);
        } else {
            return INSTANCE;
        }
    }

    public void checkParseDetail(Provider target) {
        if(!(target.getValue() instanceof ParseDetailTarget)) {
            throw new RuntimeException("Only methods in subclasses of " + ParseDetailTarget.class.getName() + " can  be annotated with ParseDetail");
        } else {
            // parseDetails is skipped whenever isParsed already reports true.
            if(!((ParseDetailTarget)target.getValue()).isParsed()) {
                ((ParseDetailTarget)target.getValue()).parseDetails();
            }

        }
    }
}
