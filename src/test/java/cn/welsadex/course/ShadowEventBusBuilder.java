package cn.welsadex.course;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric keeps static state between tests of one sandbox, and threads of an earlier test may
 * still ask for the default bus. MainApplication.onCreate installs the default EventBus, which may
 * be done once per process; each application start here is a new process, so its install replaces
 * whatever bus is there, under the bus's own lock.
 */
@Implements(EventBusBuilder.class)
public class ShadowEventBusBuilder {

    @RealObject
    private EventBusBuilder builder;

    @Implementation
    protected EventBus installDefaultEventBus() {
        synchronized (EventBus.class) {
            EventBus bus = builder.build();
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", bus);
            return bus;
        }
    }
}
