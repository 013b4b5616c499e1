/*
 * Wraps class and declared-method lookup: loadClassRef yields a ClassRef, whose getMethod yields a
 * MethodRef holding an accessible Method ready to invoke. Lookup failures go through reportError,
 * where a registered ErrorHandler may swallow them, and the wrapper then holds null instead of the
 * caller getting an exception.
 */
package com.mintegral.msdk.mtgjscommon.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Reflection helpers for looking up classes and declared methods
public final class ReflectUtils
    {
        /**
         * Decides whether a reflection error is swallowed (true) or rethrown (false).
         */
        public interface ErrorHandler
        {
            boolean handle(JsBridgeException e) ;
        }

        /**
         * Loads a class by name; on failure the error is reported and an empty reference is returned.
         */
        public static <T>  ClassRef<T> loadClassRef(final ClassLoader classLoader, final String className) throws JsBridgeException
        {
            // Any loading failure, including ClassNotFoundException, is wrapped and reported; the
            // null-class reference is returned only when the handler swallows the error.
            try
            {
                return new ClassRef<T>((Class<T>) classLoader.loadClass(className));
            }
            catch (final Exception e)
            {
                reportError(new JsBridgeException(e));
                return new ClassRef<T>(null);
            }
        }
        
        

        /**
         * Wraps a loaded class, which may be null.
         */
        public final static class ClassRef<C>
        {
            protected Class<C> clazz;

            public ClassRef(final Class<C> clazz)
            {
                this.clazz = clazz;
            }

            public final MethodRef getMethod(final String methodName, final Class<?>... parameterTypes)
                    throws JsBridgeException
            {
                // Passes zero modifiers, so the constructor's modifier check is skipped for
                // lookups made here.
                return new MethodRef(clazz, methodName, parameterTypes, 0);
            }
        }

        /**
         * Wraps a declared method made accessible, which may be null.
         */
        public final static class MethodRef
        {
            protected final Method   method;

            MethodRef(final Class<?> clazz, final String methodName, final Class<?>[] parameterTypes, final int modifiers)
                    throws JsBridgeException
            {
                Method m = null;
                
                // A null class, as left by a swallowed load failure, gives a null method without
                // reporting anything.
                if (clazz == null)
                {
                    method = null;
                    return;
                }
                try
                {
                    // getDeclaredMethod finds only methods declared in this exact class, not
                    // inherited ones, and the parameter types must match exactly.
                    m = clazz.getDeclaredMethod(methodName, parameterTypes);
                    // Every requested modifier bit must be present; for example, requesting public
                    // and static rejects a method that is only public.
                    if (modifiers > 0 && (m.getModifiers() & modifiers) != modifiers)
                    {
                        reportError( new JsBridgeException( m + " does not match modifiers: " + modifiers ));
                    }
                    m.setAccessible(true);
                }
                catch (final NoSuchMethodException e)
                {
                    // Only a missing method is annotated with class and name before reporting;
                    // other runtime failures propagate unwrapped.
                    final JsBridgeException ee = new JsBridgeException(e);
                    ee.setTargetClass( clazz );
                    ee.setMethodName( methodName );
                    reportError(ee);
                }
                finally
                {
                    // Runs on every path so the final field is assigned exactly once; it stays
                    // null when the method was missing and the error was swallowed.
                    method = m;
                }
            }

            public final Method getMethod()
            {
                return this.method;
            }

            public final Object invoke( final Object target, final Object... args)
                throws IllegalArgumentException,
                       InvocationTargetException
            {
                try
                {
                    // Returns null for void methods as well as when access fails below; exceptions
                    // thrown by the method itself arrive wrapped in InvocationTargetException.
                    return method.invoke(target, args);
                }
                catch (final IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                return null;
            }
        }
        
        private static void reportError( final JsBridgeException error ) throws JsBridgeException
        {
            // Without a handler, or when the handler returns false, the error is thrown to the
            // caller.
            if (errorHandler != null)
            {
                if(errorHandler.handle(error))
                {
                    // handled, do not rethrow
                    return;
                }
            }
            throw error;
        }
        
        private static ErrorHandler errorHandler;

    
}
