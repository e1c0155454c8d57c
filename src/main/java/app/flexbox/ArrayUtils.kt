/*
 * Holds flexbox styleable attribute id arrays and two helpers that copy a collection into an
 * array, in an open class with empty enabled and visibility hooks for subclasses. Both helpers
 * size the array from the collection's reported size, then fill it from the iterator. They grow
 * the array if more elements appear and trim it if fewer do, so the result matches what was
 * iterated.
 */
package app.flexbox

import ange.apps.origami.ships.R
import java.util.Arrays

open class ArrayUtils {

    open fun onEnabledChanged(enabled: Boolean) {}

    open fun onVisibilityChanged(isVisible: Boolean) {}

    companion object {

        // Styleable attribute ids of a flexbox container
        val FLEX_CONTAINER_ATTRS: IntArray = intArrayOf(
            R.attr.alignContent,
            R.attr.alignItems,
            R.attr.dividerDrawable,
            R.attr.dividerDrawableHorizontal,
            R.attr.dividerDrawableVertical,
            R.attr.flexDirection,
            R.attr.flexWrap,
            R.attr.justifyContent,
            R.attr.maxLine,
            R.attr.showDivider,
            R.attr.showDividerHorizontal,
            R.attr.showDividerVertical
        )

        // Styleable attribute ids of a flexbox child
        val FLEX_CHILD_ATTRS: IntArray = intArrayOf(
            R.attr.layout_alignSelf,
            R.attr.layout_flexBasisPercent,
            R.attr.layout_flexGrow,
            R.attr.layout_flexShrink,
            R.attr.layout_maxHeight,
            R.attr.layout_maxWidth,
            R.attr.layout_minHeight,
            R.attr.layout_minWidth,
            R.attr.layout_order,
            R.attr.layout_wrapBefore
        )

        /**
         * Shared zero-length array returned for every empty collection; having no slots, it cannot
         * be altered by callers.
         */
        val EMPTY_ARRAY = arrayOfNulls<Any>(0)
        fun toObjectArray(collection: Collection<*>): Array<out Any?> {
            val size = collection.size
            var result: Array<Any?>
            if (size == 0) {
                result = EMPTY_ARRAY as Array<Any?>
            } else {
                val iterator = collection.iterator()
                if (!iterator.hasNext()) {
                    result = EMPTY_ARRAY as Array<Any?>
                } else {
                    // Allocated from the reported size; the loop below stops at the real element
                    // count, so a mismatch between size and iterated count is handled in either
                    // direction.
                    result = arrayOfNulls(size)
                    var count = 0

                    while (true) {
                        ++count
                        result[count - 1] = iterator.next()
                        if (count >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }

                            // grow by half, capped at the largest array size
                            val maxArraySize = 2147483645
                            // Grows by about half: count 4 gives 13 ushr 1 = 6. If the arithmetic
                            // overflows so newSize is not above count, it jumps to the cap, and an
                            // array already at the cap throws OutOfMemoryError.
                            var newSize = (count * 3 + 1) ushr 1
                            if (newSize <= count) {
                                newSize = maxArraySize
                                if (count >= maxArraySize) {
                                    throw OutOfMemoryError()
                                }
                            }

                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // Fewer elements than the reported size: trim, e.g. size 5 with 3
                            // iterated gives a length-3 array.
                            result = Arrays.copyOf(result, count)
                            break
                        }
                    }
                }
            }

            return result
        }

        /**
         * Fills the caller's array when it is large enough, otherwise a new array of its component
         * type made by reflection. An element not of that type raises ArrayStoreException when
         * stored.
         */
        fun<T> toTypedArray(collection: Collection<*>, typedArray: Array<T?>): Array<out T?> {

            var size = collection.size
            var result: Array<T?>
            // Empty collection: the given array is returned, with slot 0 set to null if it has
            // one.
            if (size == 0) {
                size = typedArray.size
                if (size > 0) {
                    typedArray[0] = null
                }

                result = typedArray
            } else {
                val iterator = collection.iterator()
                if (!iterator.hasNext()) {
                    size = typedArray.size
                    if (size > 0) {
                        typedArray[0] = null
                    }

                    result = typedArray
                } else {
                    result =  if (size <= typedArray.size) {
                        typedArray
                    } else  {
                        (java.lang.reflect.Array.newInstance(
                            typedArray.javaClass.componentType!!,
                            size
                        ) as Array<T?>)
                    }

                    var count = 0

                    while (true) {
                        ++count
                        result[count - 1] = iterator.next() as T?
                        if (count >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }

                            // grow by half, capped at the largest array size
                            val maxArraySize = 2147483645
                            var newSize = (count * 3 + 1) ushr 1
                            if (newSize <= count) {
                                newSize = maxArraySize
                                if (count >= maxArraySize) {
                                    throw OutOfMemoryError()
                                }
                            }

                            // After growing, result is a copy, so the final branch below trims
                            // instead of writing into typedArray.
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array had room, the slot after the last element is
                            // set to null and the rest are left as they were: length 5 with 3
                            // elements nulls index 3 and keeps index 4.
                            return if (result === typedArray) {
                                typedArray[count] = null
                                typedArray
                            } else {
                                Arrays.copyOf(result, count)
                            }
                        }
                    }
                }
            }

            return result
        }
    }
}
