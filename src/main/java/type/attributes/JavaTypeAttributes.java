/*
 * Holds the settings used when a Java type is turned into a Kotlin type. These are a usage kind
 * and a flexibility, both kept as ints and checked through UnboxedEnums, an annotation-parameter
 * flag, a set of type parameters already visited, and a default type. New instances are derived
 * from existing ones through copy$default, where a bit mask picks which fields come from the
 * source. withFlexibility is a shortcut for that. equals and hashCode both cover all five fields,
 * and toString prints the two int fields as names through UnboxedEnums.
 */
package type.attributes;

import java.util.Set;

import enums.UnboxedEnums;
import hashing.PrimitiveHashes;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class JavaTypeAttributes {
    public final int howThisTypeIsUsed;
    public final int flexibility;
    public final boolean isForAnnotationParameter;
    public final Set<TypeParameterDescriptor> visitedTypeParameters;
    public final SimpleType defaultType;

    public JavaTypeAttributes(int howThisTypeIsUsed, int flexibility, boolean isForAnnotationParameter,
                              Set visitedTypeParameters, SimpleType defaultType) {
        UnboxedEnums.checkNotNull(howThisTypeIsUsed, "howThisTypeIsUsed");
        UnboxedEnums.checkNotNull(flexibility, "flexibility");
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.visitedTypeParameters = visitedTypeParameters;
        this.defaultType = defaultType;
    }

    // Bits set in the mask replace the matching arguments with their default values
    public JavaTypeAttributes(int howThisTypeIsUsed, boolean isForAnnotationParameter, Set visitedTypeParameters, int mask) {
        // Bit 1 is never tested, so howThisTypeIsUsed always passes through, and defaultType is
        // always null. For example, mask 14 gives flexibility 1, isForAnnotationParameter false
        // and a null visited set, whatever was passed in.
        this(howThisTypeIsUsed, (mask & 2) != 0 ? 1 : 0, (mask & 4) != 0 ? false : isForAnnotationParameter,
                (mask & 8) != 0 ? null : visitedTypeParameters, null);
    }

    // Fields whose bit is set in the mask are taken over from the given attributes
    public static JavaTypeAttributes copy$default(JavaTypeAttributes javaTypeAttributes, int flexibility,
                                                  Set visitedTypeParameters, SimpleType defaultType, int mask) {
        // No parameter carries the usage kind, so when bit 1 is clear it falls to 0 rather than to
        // a caller value.
        int howThisTypeIsUsed;
        if ((mask & 1) != 0) {
            howThisTypeIsUsed = javaTypeAttributes.howThisTypeIsUsed;
        } else {
            howThisTypeIsUsed = 0;
        }
        int newFlexibility = (mask & 2) != 0 ? javaTypeAttributes.flexibility : flexibility;
        // Likewise, with bit 4 clear the flag becomes false, because no argument supplies it.
        boolean isForAnnotationParameter = (mask & 4) != 0 ? javaTypeAttributes.isForAnnotationParameter : false;
        Set newVisitedTypeParameters = (mask & 8) != 0 ? javaTypeAttributes.visitedTypeParameters : visitedTypeParameters;
        SimpleType newDefaultType = (mask & 16) != 0 ? javaTypeAttributes.defaultType : defaultType;
        UnboxedEnums.checkNotNull(howThisTypeIsUsed, "howThisTypeIsUsed");
        UnboxedEnums.checkNotNull(newFlexibility, "flexibility");
        return new JavaTypeAttributes(howThisTypeIsUsed, newFlexibility, isForAnnotationParameter,
                newVisitedTypeParameters, newDefaultType);
    }

    public final JavaTypeAttributes withFlexibility(int flexibility) {
        UnboxedEnums.checkNotNull(flexibility, "flexibility");
        // 29 is 16+8+4+1, so usage kind, annotation flag, visited set and default type are copied
        // from this. Bit 2 is clear, so only the flexibility comes from the argument.
        return copy$default(this, flexibility, null, null, 29);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof JavaTypeAttributes)) {
            return false;
        } else {
            JavaTypeAttributes other = (JavaTypeAttributes) object;
            if (this.howThisTypeIsUsed != other.howThisTypeIsUsed) {
                return false;
            } else if (this.flexibility != other.flexibility) {
                return false;
            } else if (this.isForAnnotationParameter != other.isForAnnotationParameter) {
                return false;
            } else if (!Intrinsics.areEqual(this.visitedTypeParameters, other.visitedTypeParameters)) {
                return false;
            } else if (!Intrinsics.areEqual(this.defaultType, other.defaultType)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int howThisTypeIsUsedHash = PrimitiveHashes.hashOf(this.howThisTypeIsUsed);
        // Each field is folded in with the usual multiply-by-31 chain, in the same order equals
        // checks them. Null fields add 0, so the hash stays consistent with equals.
        int result = (howThisTypeIsUsedHash * 31 + PrimitiveHashes.hashOf(this.flexibility)) * 31;
        int annotationFlag = this.isForAnnotationParameter ? 1 : 0;
        result = (result + annotationFlag) * 31;
        Set visited = this.visitedTypeParameters;
        result = (result + (visited == null ? 0 : visited.hashCode())) * 31;
        Object type = this.defaultType;
        result = result + (type == null ? 0 : type.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // The ints are printed through their enum names rather than as raw numbers.
        String howThisTypeIsUsedName = UnboxedEnums.howThisTypeIsUsedToString(this.howThisTypeIsUsed);
        return "JavaTypeAttributes(howThisTypeIsUsed=" + howThisTypeIsUsedName + ", flexibility=" + UnboxedEnums.flexibilityToString(this.flexibility) + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType=" + this.defaultType + ')';
    }

}
