/*
 * Checked reflection error used by ReflectUtils, which attaches the class and method name only
 * when a declared method is missing.
 */
package com.mintegral.msdk.mtgjscommon.reflect;

public final class JsBridgeException extends Throwable {

    private String methodName;
    private Class<?> targetClass;

    public JsBridgeException(String message) {
        super(message);
    }

    public JsBridgeException(Exception cause) {
        super(cause);
    }

    public final void setMethodName( String methodName )
    {
        this.methodName = methodName;
    }

    public final void setTargetClass( Class<?> targetClass )
    {
        this.targetClass = targetClass;
    }

    @Override
    public final String toString()
    {
        // With a cause, the text is this class's name plus the cause's own text, ignoring any
        // message; otherwise Throwable's default form is used.
        if (getCause() != null)
        {
            return JsBridgeException.class.getName() + ": " + getCause();
        }
        else
        {
            return super.toString();
        }
    }
}
