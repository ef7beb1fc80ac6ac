/*
 * Spring bean that implements ApplicationEventPublisher by passing both publishEvent overloads to
 * the container's injected publisher, so events such as EventIecEvent reach the registered
 * listeners.
 */
package com.zentanix.iec.spring.event;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

@Component
public class EventIecEventPublisher implements ApplicationEventPublisher {

	@Autowired
	private ApplicationEventPublisher publisher;

	@Override
	public void publishEvent(ApplicationEvent event) {
		publisher.publishEvent(event);
	}

	@Override
	public void publishEvent(Object event) {
		publisher.publishEvent(event);
	}

}
