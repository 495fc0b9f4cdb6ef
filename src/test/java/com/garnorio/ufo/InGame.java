package com.garnorio.ufo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/** Runs each test method on the copy of its class that the game's class loader loads, as the launcher runs the mod. */
public class InGame implements InvocationInterceptor {
	@Override
	public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context, ExtensionContext extension) throws Throwable {
		invocation.skip();
		Class<?> copy = Class.forName(context.getExecutable().getDeclaringClass().getName(), true, KnotClient.boot());
		Method test = copy.getDeclaredMethod(context.getExecutable().getName());
		Constructor<?> constructor = copy.getDeclaredConstructor();
		test.setAccessible(true);
		constructor.setAccessible(true);
		try {
			test.invoke(constructor.newInstance());
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
