/*
 * Stand-in for the Kotlin reflection library's descriptor internals (kotlin-reflect keeps them unexported), written from the merged callback classes' use: the builder of a function descriptor's copy.
 */
package descriptors;

import java.util.List;

import annotations.AnnotationSet;
import names.DeclarationName;
import types.KotlinTypeRef;

public interface CopyBuilder {
    CopyBuilder setOwner(DeclarationOwner owner);

    CopyBuilder setModality(ModalityKind modality);

    CopyBuilder setVisibility(Visibility visibility);

    CopyBuilder setKind(MemberKind kind);

    CopyBuilder setCopyOverrides();

    CopyBuilder setName(DeclarationName name);

    CopyBuilder setParameters(List parameters);

    CopyBuilder setReceiverParameter(ReceiverParameter parameter);

    CopyBuilder setReturnType(KotlinTypeRef type);

    CopyBuilder setSignatureChange();

    CopyBuilder setPreserveSourceElement();

    CopyBuilder setDropOriginalInContainingParts();

    CopyBuilder setHiddenToOvercomeSignatureClash();

    CopyBuilder setHiddenForResolution();

    CopyBuilder setAdditionalAnnotations(AnnotationSet annotations);

    CopyBuilder setKeepOriginal();

    FunctionDescriptor build();
}
