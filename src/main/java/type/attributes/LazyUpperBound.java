/*
 * Computes a type parameter's upper bound on demand as a zero-argument function. When invoked, it
 * takes the resolver from the container and the raw flag from the Java type parameter. It then
 * copies the default attributes with the default type replaced by the classifier's p() result, and
 * returns the bound the resolver gives back.
 */
package type.attributes;

import gf.g_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import vf.j_2;

import vg.q0_2;

public final class LazyUpperBound extends Lambda implements Function0 {
    public final JavaTypeAttributes defaultAttributes;
    public final TypeParameterDescriptor typeParameter;
    public final WeatherHolder container;
    public final j_2 javaTypeParameter;
    public final q0_2 upperBoundProvider;

    public LazyUpperBound(WeatherHolder container, TypeParameterDescriptor typeParameter, j_2 javaTypeParameter,
                          JavaTypeAttributes defaultAttributes, q0_2 upperBoundProvider) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.container = container;
        this.typeParameter = typeParameter;
        this.javaTypeParameter = javaTypeParameter;
        this.defaultAttributes = defaultAttributes;
        this.upperBoundProvider = upperBoundProvider;
    }

    @Override
    public final Object invoke() {
        UpperBoundResolver resolver = container.upperBoundResolver;
        TypeParameterDescriptor typeParameter = this.typeParameter;
        boolean isRaw = this.javaTypeParameter.O();
        JavaTypeAttributes attributes = this.defaultAttributes;
        // The provider is queried on every invoke, not at construction, so each call sees its
        // current classifier.
        g_2 classifier = this.upperBoundProvider.b();
        KotlinType upperBound = resolver.resolve(typeParameter, isRaw,
                JavaTypeAttributes.copy$default(attributes, 0, null, classifier == null ? null : classifier.p(), 15));
        // A null result from the resolver throws here instead of being returned.
        Intrinsics.checkNotNullExpressionValue(upperBound, "typeParameterUpperBoundE\u2026efaultType)\n            )");
        return upperBound;
    }
}
