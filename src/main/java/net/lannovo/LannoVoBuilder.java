package net.lannovo;

/**
 * Builds a queue from its abstract class: instantiates the generated {@code <Class>_Impl} and hands
 * it the sender its requests go out through.
 */
public class LannoVoBuilder<T extends LannoVo<?, ?>> {
    private final Class<T> queueClass;
    private final ProtoSender sender;

    private LannoVoBuilder(Class<T> queueClass, ProtoSender sender) {
        this.queueClass = queueClass;
        this.sender = sender;
    }

    public static <T extends LannoVo<?, ?>> LannoVoBuilder<T> newBuilder(Class<T> queueClass, ProtoSender sender) {
        return new LannoVoBuilder<>(queueClass, sender);
    }

    @SuppressWarnings("unchecked")
    public T build() {
        try {
            Class<?> impl = Class.forName(queueClass.getName() + "_Impl", true, queueClass.getClassLoader());
            T queue = (T) impl.getDeclaredConstructor().newInstance();
            queue.setSender(sender);
            return queue;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no generated queue for " + queueClass.getName(), e);
        }
    }
}
