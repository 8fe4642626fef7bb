/*
 * Collects values into one list, either singly through add or by flattening arrays, collections,
 * iterables and iterators through addSpread. toArray then copies them out as a single vararg
 * array. Elements keep the order in which they were added.
 */
package kotlin.jvm.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 可以用作其它函数的变长参数组合使用的扩散构造器。
 * 可以用扩展操作符在 expressions, arrays, collections, iterables 以及 iterators 对象中添加元素。
 *
 */
@SuppressWarnings("ALL")
public class SpreadBuilder {

    private final ArrayList<Object> list;

    /**
     * 创建扩散构造器
     *
     * @param size 初始容量
     */
    public SpreadBuilder(int size) {
        list = new ArrayList<Object>(size);
    }

    /**
     * 展开数组、集合、Iterable或Iterator中的元素并逐个添加；null被忽略
     */
    public void addSpread(Object a) {
        // A null argument spreads to nothing and is silently skipped.
        if (a != null) {
            // Only reference arrays match here; a primitive array such as int[] is not an Object[]
            // and reaches the exception.
            if (a instanceof Object[]) {
                Object[] array = (Object[]) a;
                if (array.length > 0) {
                    list.ensureCapacity(list.size() + array.length);
                    for (Object o : array) {
                        list.add(o);
                    }
                }
            } else if (a instanceof Collection) {
                // Collection is tested before Iterable because every Collection is also Iterable;
                // addAll copies it in one step.
                list.addAll((Collection<?>) a);
            } else if (a instanceof Iterable) {
                for (Object o : (Iterable<?>) a) {
                    list.add(o);
                }
            } else if (a instanceof Iterator) {
                // The iterator is drained, so it is exhausted after this call.
                Iterator<?> iterator = (Iterator<?>) a;
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
            } else {
                throw new UnsupportedOperationException("Don't know how to spread " + a.getClass());
            }
        }
    }

    /**
     * 获取大小
     */
    public int size() {
        return list.size();
    }

    /**
     * 添加一个元素
     *
     * @param a 新加元素
     */
    public void add(Object a) {
        // Unlike addSpread, a null is stored as an element.
        list.add(a);
    }

    /**
     * 转换成数组
     */
    public Object[] toArray(Object[] a) {
        // Follows ArrayList.toArray: if a is large enough it is filled, with null after the last
        // element when longer; otherwise a new array of a's runtime type is returned. For example,
        // elements [x, y] with an empty String[] give a new String[2].
        return list.toArray(a);
    }
}
