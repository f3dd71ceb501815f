/*
 * Gathers unrelated helpers, with static ones in the companion and instance methods on an object
 * that keeps no state of its own. The companion updates a stored worker spec inside a database
 * transaction and turns reflection objects into descriptors and class literals. It also walks a
 * class's annotations recursively into a visitor, looks up package fragments, binary-searches a
 * segment directory and sizes hash maps. The instance methods collapse repeated stack-trace runs,
 * build member-name strings, pick a moon-phase icon, parse an HTTP response body and publish it to
 * ApiRepository, copy decoded animation bytes into a byte-array resource and pass dex installation
 * on to helper calls. Only the companion fields are shared; every other method works from its
 * arguments alone.
 */
package app.util

import androidx.work.a_2
import androidx.work.impl.WorkDatabase

import annotations.AnnotationSet

import binaryclass.BinaryClass

import buffers.ByteBufferHelper

import builtins.BuiltinNames

import byteres.ByteArrayResource

import com.bumptech.glide.manager.g_2
import com.google.gson.Gson
import com.google.gson.internal.ObjectConstructor

import common.Token

import compat.ReflectionCompat

import constant.ClassLiteral

import factory.MapFactory

import fragments.FragmentProvider
import fragments.OptimizedFragmentProvider

import gif.AnimatedDrawable

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.nio.Buffer
import java.util.concurrent.ConcurrentHashMap

import javamodel.AnnotationOwner

import jvmtypes.JvmPrimitive

import lazyjava.LazyAnnotations
import lazyjava.ResolverContext

import mapping.JavaToKotlinMap

import model.DefaultModel

import naming.ClassIdentifier
import naming.QualifiedName
import naming.SimpleName

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import options.LoadOptions

import reflection.ReflectClassUtils

import reflectsource.AnnotationSource
import reflectsource.ConstantTypes

import remote.ApiRepository
import remote.ApiResult

import resource.ResourceRef

import segmented.SegmentedBytes

import splitcompat.ClassLoaderPatcher
import oblanex.DexInstaller
import splitcompat.PathElementFactory

import support.Marker

import transcode.Transcoder

import trimming.TrimStrategy

import types.DelegatingType
import types.KotlinTypeRef
import types.SpecialType
import types.TypeChecks

import weather.forecast.alerts.widget.pro.R

import workimpl.SchedulerUtils
import workimpl.UpdateTask
import workimpl.WorkProcessor
import workimpl.WorkScheduler
import workimpl.WorkerTypeName

import workmodel.WorkDefinition

/**
 * The class declares no instance fields, so each override depends only on its arguments, and one
 * object can serve all the implemented interfaces at once.
 */
class AppUtils : Transcoder, PathElementFactory, DexInstaller, ClassLoaderPatcher, TrimStrategy,
    ObjectConstructor<Any>, Callback, MapFactory {


    companion object {


        @JvmField
        var instance: AppUtils? = null

        @JvmField
        val cache = Marker(12)

        /**
         * Replaces the stored spec of an existing worker.
         * Returns 1 when the worker is already finished, 3 when it was enqueued in the processor, 2 otherwise.
         */
        @JvmStatic
        fun updateWorker(
            processor: WorkProcessor,
            database: WorkDatabase,
            configuration: a_2,
            schedulers: List<WorkScheduler>,
            newSpec: WorkDefinition,
            tags: Set<String>
        ): Int {
            val workSpecId = newSpec.id
            // A missing spec throws IllegalArgumentException before anything changes, so an
            // unknown id leaves the database and schedulers untouched.
            val oldSpec = database.workSpecDao().getWorkSpec(workSpecId)
                ?: throw IllegalArgumentException("Worker with $workSpecId doesn't exist")
            // A finished worker is reported as 1 without touching the database or any scheduler.
            if (oldSpec.state.isFinished()) {
                return 1
            }
            // xor is true only when exactly one of the two specs is periodic, so switching between
            // one-time and periodic is refused, while updates within the same kind go on.
            if (oldSpec.isPeriodic() xor newSpec.isPeriodic()) {
                val workerType = WorkerTypeName.INSTANCE
                throw UnsupportedOperationException(
                    "Can't update ${workerType.invoke(oldSpec)} Worker to ${workerType.invoke(newSpec)}" +
                            " Worker. Update operation must preserve worker's type."
                )
            }
            // The enqueued flag steers the rest: a worker held by the processor stays scheduled
            // and the update task receives true, while any other worker is first cancelled in
            // every scheduler so none runs the old spec during the update.
            val isEnqueued = processor.isEnqueued(workSpecId)
            if (!isEnqueued) {
                for (scheduler in schedulers) {
                    scheduler.cancel(workSpecId)
                }
            }
            val updateTask = UpdateTask(database, newSpec, oldSpec, schedulers, workSpecId, tags, isEnqueued)
            // setTransactionSuccessful is reached only when run returns normally, so an exception
            // rolls back every write of the update task, and endTransaction in finally still
            // closes the transaction.
            database.beginTransaction()
            try {
                updateTask.run()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            if (!isEnqueued) {
                // Rescheduling comes after the commit, so schedulers see the new spec rather than
                // the one cancelled above; the result is then 3 for a worker held by the processor
                // and 2 for one cancelled and rescheduled.
                SchedulerUtils.schedule(configuration, database, schedulers)
            }
            return if (isEnqueued) 3 else 2
        }

        @JvmStatic
        fun getMethodDescriptor(method: Method): String {
            // Joins the name, the parameter descriptors inside parentheses and the return
            // descriptor with no separators; e.g. a method run taking one int and returning void
            // becomes run, "(", the descriptor of int, ")", then the descriptor of void.
            val builder = StringBuilder()
            builder.append(method.name)
            builder.append(method.parameterTypes.joinToString("", "(", ")", transform = { ReflectClassUtils.descriptorOf(it) }))
            builder.append(ReflectClassUtils.descriptorOf(method.returnType))
            return  builder.toString()
        }


        /**
         * Each id's position here is its index in a TypedArray obtained with this array, so
         * reordering or inserting entries changes which index reads which attribute.
         */
        @JvmField
        val recyclerViewStyleable = intArrayOf(
                android.R.attr.orientation, android.R.attr.clipToPadding,
                android.R.attr.descendantFocusability,
                R.attr.fastScrollEnabled,
                R.attr.fastScrollHorizontalThumbDrawable,
                R.attr.fastScrollHorizontalTrackDrawable,
                R.attr.fastScrollVerticalThumbDrawable,
                R.attr.fastScrollVerticalTrackDrawable,
                R.attr.layoutManager,
                R.attr.reverseLayout,
                R.attr.spanCount,
                R.attr.stackFromEnd
            )

        @JvmField
        val conditionFalse = Token("CONDITION_FALSE", 15)

        @JvmStatic
        fun <T> Appendable.appendElement(
            element: T,
            transform: ((T) -> CharSequence)?
        ) {
            // transform wins whenever it is given, even for CharSequence or Char elements. A null
            // element takes the CharSequence branch, where Appendable.append with null appends the
            // four characters "null". Chars use append(Char); anything else falls back to
            // toString.
            when {
                transform != null -> append(transform(element))
                element == null || element is CharSequence -> append(element as CharSequence?)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }

        // Returns an empty list, a singleton list or the trimmed list itself, depending on the size.
        @JvmStatic
        fun ArrayList<Any?>.getMapCount(): List<Any?> {
            // For two or more elements trimToSize drops spare capacity in place and the same list
            // object is returned, so later changes to the receiver show through the result.
            return when (size) {
                0 -> emptyList()
                1 -> com.google.android.play.core.appupdate.d_2.X(first())
                else -> apply { trimToSize() }
            }
        }


        @JvmStatic
        fun Class<*>.getClassId(): ClassLiteral {
            // Array layers are peeled off first and counted; e.g. String[][] ends with
            // currentClass String and arrayDimensions 2.
            var currentClass: Class<*> = this
            var arrayDimensions = 0
            while (currentClass.isArray) {
                arrayDimensions++
                currentClass = currentClass.componentType
            }
            if (currentClass.isPrimitive) {
                // void maps to the Unit class id, keeping the counted dimensions.
                if (currentClass == Void.TYPE) {
                    return ClassLiteral(ClassIdentifier.topLevel(BuiltinNames.FqNames.unit.toSafe()), arrayDimensions)
                }
                val primitiveType = JvmPrimitive.forName(currentClass.name).primitiveType()
                // A primitive inside arrays absorbs one layer into the primitive array type.
                // int[][] counts 2 and becomes the int array type with 1 dimension left, while a
                // bare int keeps the plain type with 0.
                return if (arrayDimensions > 0) ClassLiteral(
                    ClassIdentifier.topLevel(primitiveType.arrayTypeFqName.value),
                    arrayDimensions - 1
                ) else ClassLiteral(
                    ClassIdentifier.topLevel(primitiveType.typeFqName.value),
                    arrayDimensions
                )
            }
            val javaClassId = ReflectClassUtils.classIdOf(currentClass)
            // The Java class id is replaced by its Kotlin counterpart when the map returns one;
            // otherwise the Java id is kept.
            val kotlinClassId = JavaToKotlinMap.mapJavaToKotlin(javaClassId.asFqName())
            return ClassLiteral(kotlinClassId ?: javaClassId, arrayDimensions)
        }


        @JvmStatic
        fun SegmentedBytes.findSegmentIndex(offset: Int): Int {
            // Binary search over the first segments.size entries of directory, which must be
            // ascending, for offset + 1. An exact hit yields mid, and a miss leaves low at the
            // insertion point.
            val value = offset + 1
            var low = 0
            var high = segments.size - 1
            var found = -1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = directory[mid]
                when {
                    midValue < value -> low = mid + 1
                    midValue > value -> high = mid - 1
                    else -> {
                        found = mid
                        break
                    }
                }
            }
            // The negative encoding is undone below, so the result is the index of the first entry
            // greater than offset. With entries 3, 7, 10, offset 2 searches 3 and hits 0. Offset 5
            // searches 6, ends with low 1 and returns 1. Offset 10 returns 3, equal to
            // segments.size.
            val index = if (found >= 0) found else -low - 1
            if (index >= 0) {
                return index
            } else {
                return (-index) - 1
            }
        }

        @JvmStatic
        fun FragmentProvider.collectPackageFragments(
            fqName: QualifiedName,
            packageFragments: MutableCollection<Any?>
        ) {
            // Optimized providers append straight into the caller's collection; others hand back a
            // collection that is copied in with addAll.
            if (this is OptimizedFragmentProvider) {
                collectFragments(fqName, packageFragments)
            } else {
                packageFragments.addAll(getFragments(fqName))
            }
        }

        @JvmStatic
        fun FragmentProvider.getPackageFragments(fqName: QualifiedName): List<Any?> {
            // A fresh list is built on every call, so callers may change it freely.
            val result = ArrayList<Any?>()
            collectPackageFragments(fqName, result)
            return result
        }

        @JvmStatic
        fun FragmentProvider.hasNoPackageFragments(fqName: QualifiedName): Boolean {
            // Optimized providers answer with isEmpty without building a list; other providers
            // build the full list only to test whether it is empty.
            return if (this is OptimizedFragmentProvider) isEmpty(fqName) else getPackageFragments(fqName).isEmpty()
        }

        @JvmStatic
        fun Class<*>.visitClassAnnotations(v: BinaryClass.AnnotationVisitor) {
            // visitEnd is sent once, after all declared annotations, even when the class has none.
            for (annotation in this.declaredAnnotations) {
                visitAnnotation(v, annotation)
            }
            v.visitEnd()
        }

        @JvmStatic
        fun visitAnnotation(v: BinaryClass.AnnotationVisitor, annotation: Annotation) {
            val annotationClass = annotation.annotationClass.java
            // A null visitor means this annotation's arguments are not wanted, so they are
            // skipped.
            val visitor = v.visitAnnotation(ReflectClassUtils.classIdOf(annotationClass), AnnotationSource(annotation))
            if (visitor != null) {
                visitAnnotationArguments(visitor, annotation, annotationClass)
            }
        }


        @JvmStatic
        fun visitAnnotationArguments(
            annotationVisitor: BinaryClass.ArgumentVisitor,
            annotation: Annotation,
            annotationClass: Class<*>
        ) {
            // Each declared method of the annotation type is one argument, and invoking it on the
            // instance gives its value, which annotations never return as null, hence !!. An
            // IllegalAccessException skips only that argument.
            for (method in annotationClass.declaredMethods) {
                val value: Any = try {
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = SimpleName.identifier(method.name)
                val valueClass: Class<*> = value.javaClass
                // The checks run in order and the first match wins: Class values, constant types,
                // enums, nested annotations, then arrays. Any other non-array value throws
                // UnsupportedOperationException.
                if (valueClass == Class::class.java) {
                    annotationVisitor.visitClassLiteral(name, (value as Class<*>).getClassId())
                    continue
                } else if (ConstantTypes.TYPES.contains(valueClass)) {
                    annotationVisitor.visit(name, value)
                    continue
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    // An enum constant with its own body belongs to an anonymous subclass for
                    // which isEnum is false, so enclosingClass gives the enum type itself.
                    val enumClass = when {
                        valueClass.isEnum -> valueClass
                        else -> valueClass.enclosingClass
                    }
                    annotationVisitor.visitEnum(
                        name,
                        ReflectClassUtils.classIdOf(enumClass),
                        SimpleName.identifier((value as Enum<*>).name)
                    )
                    continue
                } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    // A nested annotation value is a proxy instance whose first interface is the
                    // annotation type; that type supplies both the class id and the methods to
                    // recurse over.
                    val nestedClass = valueClass.interfaces.get(0)
                    val nestedVisitor = annotationVisitor.visitAnnotation(name, ReflectClassUtils.classIdOf(nestedClass)) ?: continue
                    visitAnnotationArguments(nestedVisitor, value as Annotation, nestedClass)
                    continue
                } else if (!valueClass.isArray) {
                    throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                } else {
                    // A null array visitor skips the whole array, and no visitEnd is sent for it.
                    val elementVisitor = annotationVisitor.visitArray(name) ?: continue
                    val arrayElementClass = valueClass.componentType
                    // Elements are dispatched by the declared component type, not by each
                    // element's class; e.g. a String[] falls to the last branch and each entry
                    // goes to visit as a raw value.
                    if (arrayElementClass.isEnum) {
                        val enumClass = ReflectClassUtils.classIdOf(arrayElementClass)
                        for (enumConstant in value as Array<*>) {
                            elementVisitor.visitEnum(
                                enumClass,
                                SimpleName.identifier((enumConstant as Enum<*>).name)
                            )
                        }
                    } else if (arrayElementClass == Class::class.java) {
                        for (klass in value as Array<*>) {
                            elementVisitor.visitClassLiteral((klass as Class<*>).getClassId())
                        }
                    } else if (Annotation::class.java.isAssignableFrom(arrayElementClass)) {
                        // A null visitor for one element skips only that element; later elements
                        // are still visited.
                        for (annotationItem in value as Array<*>) {
                            val itemVisitor = elementVisitor.visitAnnotation(
                                ReflectClassUtils.classIdOf(arrayElementClass)
                            ) ?: continue
                            visitAnnotationArguments(itemVisitor, annotationItem as Annotation, arrayElementClass)
                        }
                    } else {
                        for (scalarValue in value as Array<*>) {
                            elementVisitor.visit(scalarValue)
                        }
                    }
                    // Each opened array visitor gets exactly one visitEnd after its elements, and
                    // the argument visitor gets its own after all arguments.
                    elementVisitor.visitEnd()
                }
            }
            annotationVisitor.visitEnd()
        }

        @JvmStatic
        fun ResolverContext.createAnnotations(annotationsOwner: AnnotationOwner): AnnotationSet {
            return LazyAnnotations(this, annotationsOwner, false)
        }


        @JvmStatic
        fun <T : Any> MutableCollection<T>.addIfNotNull(element: T?) {
            if (element != null) {
                add(element)
            }
        }


        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            // Yields a capacity that holds expectedSize entries at a 0.75 load factor. E.g. 12
            // gives 12/3 + 12 + 1 = 17, and 17 × 0.75 = 12.75 ≥ 12. Any size below 3, including
            // zero or negative, gives 3.
            return if (expectedSize < 3) 3 else expectedSize / 3 + expectedSize + 1
        }

        @JvmStatic
        fun  <K, V> newHashMapWithCapacity(capacity: Int): java.util.HashMap<K, V> {
            // capacity is the expected number of entries, not the table size; mapCapacity enlarges
            // it before HashMap sees it.
            return java.util.HashMap(mapCapacity(capacity))
        }

        /**
         * Created when the companion is initialised, so every reader of this field shares one
         * instance.
         */
        @JvmField
        val  createDefaultInstance = AppUtils()

        @JvmStatic
        fun KotlinTypeRef.isInlineType(): Boolean {
            return TypeChecks.isInlineType(this)
        }

        @JvmStatic
        fun KotlinTypeRef.isNullable(): Boolean {
            val unwrapped = unwrap()
            // True only when the unwrapped type is a SpecialType, or a DelegatingType whose
            // delegate is one.
            return unwrapped is SpecialType || unwrapped is DelegatingType && unwrapped.delegate() is SpecialType
        }
    }

    // Collapses repeated runs of frames, keeping a limited number of repetitions of each run.
    override fun collapseRepeatedFrames(stackTrace: Array<StackTraceElement>): Array<out StackTraceElement?> {
        // seen keeps, for each frame, the index where it was last written or last began a repeat,
        // so a second sighting gives the length of a possible repeated run.
        val seen: MutableMap<StackTraceElement, Int> = HashMap()
        val result = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var writeIndex = 0
        var multiplier = 1
        var i = 0
        while (i < stackTrace.size) {
            val element = stackTrace[i]
            val lastIndex = seen[element]
            if (lastIndex != null) {
                // The frames from lastIndex up to i form a candidate cycle. It counts as a repeat
                // only if the next patternLength frames match it exactly and still fit inside the
                // array.
                val patternLength = i - lastIndex
                if (i + patternLength <= stackTrace.size) {
                    var match = true
                    for (j in 0..<patternLength) {
                        if (stackTrace[lastIndex + j] != stackTrace[i + j]) {
                            match = false
                            break
                        }
                    }
                    if (match) {
                        val merged = i - lastIndex
                        // multiplier counts occurrences of the current run, so the first run plus
                        // nine copies are kept and later repeats are skipped unwritten. E.g.
                        // A,B,A,B,A,B,C: A and B are written, the run A,B matches twice
                        // (multiplier 2, then 3), C is written, and all seven frames survive.
                        if (multiplier < 10) {
                            System.arraycopy(stackTrace, i, result, writeIndex, merged)
                            writeIndex += merged
                            multiplier++
                        }
                        // Only the run's first frame moves forward in seen, so the next repeat is
                        // measured from this copy.
                        seen[element] = i
                        i += merged
                        continue
                    }
                }
            }

            // A frame that does not start a matching repeat is written and resets multiplier, so a
            // later cycle counts again from 1.
            result[writeIndex++] = stackTrace[i]
            multiplier = 1
            seen[element] = i
            i++
        }

        // When nothing was dropped the input array itself is returned, not a copy. Otherwise the
        // result is cut to the written length, so it holds no null slots.
        return if (writeIndex < stackTrace.size) result.copyOf(writeIndex) else stackTrace
    }

    /**
     * E.g. "I" becomes "<init>(I)V", and "" becomes "<init>()V".
     */
    fun toConstructorNames(vararg signatures: String): Array<String> =
        signatures.map { parameterTypes: String -> "<init>($parameterTypes)V" }.toTypedArray()


    fun getMoonPhaseIcon(timestamp: Long): Int {
        // Each phase number picks one icon; 5 and any value outside 1 to 8 fall through to the
        // full moon icon.
        val phase = Token(2, null).phaseOf(timestamp, null)
        return when(phase){
            1 -> R.drawable.ic_moon_new_moon
            2 -> R.drawable.ic_moon_crescent_moon
            3 -> R.drawable.ic_moon_first_quarter_moon
            4 -> R.drawable.ic_moon_waxing_gibbous
            6 -> R.drawable.ic_moon_waning_gibbous
            7 -> R.drawable.ic_moon_last_quarter_moon
            8 -> R.drawable.ic_moon_waning_moon
            else -> R.drawable.ic_moon_full_moon
        }
    }


    fun toInternalMemberNames(internalName: String, vararg methodNamesAndSignatures: String): MutableSet<String> =
        methodNamesAndSignatures.mapTo(LinkedHashSet()) { methodNameAndSignature: String -> "$internalName.$methodNameAndSignature" }


    fun javaLangMemberNames(className: String?, vararg methodNamesAndSignatures: String): MutableSet<String> =
        toInternalMemberNames("java/lang/" + className, *methodNamesAndSignatures)

    fun javaUtilMemberNames(className: String?, vararg methodNamesAndSignatures: String): MutableSet<String> =
        toInternalMemberNames("java/util/" + className, *methodNamesAndSignatures)

    override fun onResponse(call: Call, response: Response) {
        // A response without a body is ignored. The body is read fully as text and parsed as
        // ApiResult; Gson returns null for empty text, and null is never published.
        response.body?.let {
            val gson = Gson()
            try {
                val data = gson.fromJson(it.string(), ApiResult::class.java)

                if (data != null) {
                    ApiRepository.current.publish(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Network failures are only printed; nothing reaches the repository.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
    }

    /**
     * Every call returns a new DefaultModel.
     */
    override fun construct(): Any = DefaultModel()

    override fun installDex(loader: ClassLoader, sourceFile: File, targetFile: File, flag: Boolean): Boolean {
        return g_2.k(
            loader,
            sourceFile,
            targetFile,
            flag,
            com.google.android.play.core.appupdate.d_2(),
            "path",
            com.google.android.play.core.appupdate.d_2()
        )
    }

    override fun installDexes(loader: ClassLoader, files: Set<File>) {
        g_2.h(loader, files)
    }

    override fun expandDexes(target: Any?, files: List<Any?>?, exceptions: List<Any?>?): Array<Any?>? {
        // Calls makePathElements on target by name. Its three arguments are given as type and
        // value pairs: a List of files, a File passed as null, and a List for exceptions. The
        // result is cast to an array, or stays null.
        return ReflectionCompat.invokeMethod(
            target,
            "makePathElements",
            List::class.java,
            files,
            File::class.java,
            null,
            List::class.java,
            exceptions
        ) as Array<Any?>?
    }

    override fun createConcurrentMap(): Any {
        // Each call returns a new, empty map.
        return ConcurrentHashMap<Any, Any>()
    }

    override fun transform(resource: ResourceRef, options: LoadOptions): ResourceRef {
        // asReadOnlyBuffer gives a view with its own position and limit, so the reads below never
        // move the decoder's buffer.
        val buffer = (resource.get() as AnimatedDrawable).state.frameLoader.decoder.getData().asReadOnlyBuffer()
        val arrayView: ByteBufferHelper.ArrayView?
        if (!buffer.isReadOnly && buffer.hasArray()) {
            arrayView = ByteBufferHelper.ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            arrayView = null
        }
        val bytes: ByteArray
        if (arrayView != null && arrayView.offset == 0 && arrayView.limit == arrayView.data.size) {
            bytes = buffer.array()
        } else {
            // The bytes from index 0 up to limit are copied into a new array, whatever the view's
            // current position, so the resource owns a private copy sized to limit.
            val readOnlyCopy = buffer.asReadOnlyBuffer()
            // position is called through Buffer so the call binds to the method declared on
            // Buffer, which every Java runtime has, rather than the ByteBuffer override found only
            // on newer ones.
            bytes = ByteArray(readOnlyCopy.limit())
            (readOnlyCopy as Buffer).position(0)
            readOnlyCopy.get(bytes)
        }
        return ByteArrayResource(bytes)
    }
}
