/*
 * Spring aspect that traces calls into beans whose type is annotated @Service or @Repository.
 * Three named pointcuts select those types and any method execution, and three advices combine
 * them: an entry message, an exit message, and an around advice that times each call. Every
 * message is written at trace level, so nothing appears unless trace is enabled for this logger,
 * but the around advice still measures time on every matched call.
 */
package com.zentanix.iec.spring;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class BusinessLoggingProfiler {

    private static final Logger log = LoggerFactory.getLogger(BusinessLoggingProfiler.class);

    @Pointcut("within(@org.springframework.stereotype.Service *)")
    public void serviceMonitor() {
    }

    @Pointcut("within(@org.springframework.stereotype.Repository *)")
    public void repositoryMonitor() {
    }

    @Pointcut("execution(* *(..))")
    public void methodMonitor() {
    }

    @Before("(serviceMonitor() || repositoryMonitor())  && methodMonitor()")
    public void logMethodEntry(final JoinPoint joint) {
        if (log.isTraceEnabled()) {
            log.trace("Entry Method: {}.{}", joint.getTarget().getClass().getCanonicalName(), joint.getSignature().getName());
        }
    }

    /**
     * After advice runs whether the method returns or throws, so an exit line is logged in both
     * cases.
     */
    @After("(serviceMonitor() || repositoryMonitor())  && methodMonitor()")
    public void logMethodExit(final JoinPoint joint) {
        if (log.isTraceEnabled()) {
            log.trace("Exit Method: {}.{}", joint.getTarget().getClass().getCanonicalName(), joint.getSignature().getName());
        }
    }

    /**
     * Types in that package whose names start with FlotasNetService are left out here, so their
     * calls get entry and exit lines but no timing line.
     */
    @Around("(serviceMonitor() || repositoryMonitor())  && methodMonitor() && !within(com.zentanix.iec.middleware.service.FlotasNetService*)")
    public Object time(final ProceedingJoinPoint joint) throws Throwable {
        final long start = System.currentTimeMillis();
        // If proceed throws, the exception propagates unchanged and no timing line is written for
        // that call.
        final Object result = joint.proceed();
        if (log.isTraceEnabled()) {
            log.trace("Execution Method: {}.{}({}): {} in {}[msec]s", joint.getTarget().getClass().getCanonicalName(), joint.getSignature().getName(), joint.getArgs(),
                result, System.currentTimeMillis() - start);
        }
        return result;
    }
}
