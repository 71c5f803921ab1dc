/*
 * Stand-in access to kotlin-reflect's member annotation visitors, which the library keeps private:
 * the visitor that AbstractBinaryClassAnnotationAndConstantLoader.loadAnnotationsAndInitializers
 * builds, its per-field visitor, and ReflectClassStructure's annotation readers. The inlined copy of
 * that routine in app.lambda.ViewClickAction (case 0) reaches them here, through reflection.
 */
package reflectaccess;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;

public final class ReflectMemberVisitors {
    private static final String MEMBER_VISITOR =
            "kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader$loadAnnotationsAndInitializers$1";
    private static final String CLASS_STRUCTURE =
            "kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectClassStructure";

    private ReflectMemberVisitors() {
    }

    /** The loader's visitor that fills the member annotations, default values and constants of kotlinClass. */
    public static KotlinJvmBinaryClass.MemberVisitor memberVisitor(AbstractBinaryClassAnnotationAndConstantLoader<?, ?> loader,
            HashMap<?, ?> memberAnnotations, KotlinJvmBinaryClass kotlinClass, HashMap<?, ?> defaultValues,
            HashMap<?, ?> propertyConstants) {
        return (KotlinJvmBinaryClass.MemberVisitor) construct(MEMBER_VISITOR, loader, memberAnnotations, kotlinClass,
                defaultValues, propertyConstants);
    }

    /** The visitor of one field's annotations, recorded under signature by memberVisitor. */
    public static KotlinJvmBinaryClass.AnnotationVisitor fieldVisitor(KotlinJvmBinaryClass.MemberVisitor memberVisitor,
            MemberSignature signature) {
        return (KotlinJvmBinaryClass.AnnotationVisitor) construct(MEMBER_VISITOR + "$MemberAnnotationVisitor", memberVisitor,
                signature);
    }

    /** The signature of the field name with type descriptor desc. */
    public static MemberSignature fieldSignature(String name, String desc) {
        return MemberSignature.Companion.fromFieldNameAndDesc(name, desc);
    }

    /** Passes annotation, with its arguments, to visitor. */
    public static void processAnnotation(KotlinJvmBinaryClass.AnnotationVisitor visitor, Annotation annotation) {
        structureCall("processAnnotation", visitor, annotation);
    }

    /** Passes the arguments of annotation (of type annotationClass) to visitor, then ends it. */
    public static void processAnnotationArguments(KotlinJvmBinaryClass.AnnotationArgumentVisitor visitor,
            Annotation annotation, Class<?> annotationClass) {
        structureCall("processAnnotationArguments", visitor, annotation, annotationClass);
    }

    private static Object construct(String className, Object... args) {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void structureCall(String name, Object... args) {
        try {
            Class<?> structure = Class.forName(CLASS_STRUCTURE);
            Field instance = structure.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            for (Method method : structure.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    method.invoke(instance.get(null), args);
                    return;
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
