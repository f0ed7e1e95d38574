/*
 * Wraps Java elements from Kotlin's reflection runtime as SourceElement instances that report no
 * source file. The wrapper's toString joins its class name with the element's own text.
 */
package app.source

import app.descriptors.JavaElement
import app.elements.SourceElement
import app.elements.SourceElementFactory
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement as p_2

object JavaSourceElementFactory : SourceElementFactory {
    override fun createSourceElement(javaElement: JavaElement): SourceElement {
        // Any JavaElement that is not the reflection runtime's element type fails here with
        // ClassCastException.
        return JavaSourceElement(javaElement as p_2)
    }

    class JavaSourceElement(override val javaElement: p_2) : SourceElement {
        override fun getSource(): SourceFile {
            return SourceFile.NO_SOURCE_FILE
        }

        override fun toString(): String {
            return JavaSourceElement::class.java.name + ": " + javaElement
        }
    }
}
