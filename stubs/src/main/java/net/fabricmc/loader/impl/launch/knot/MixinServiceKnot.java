// Stand-in for Fabric Loader's Mixin service for Knot: tells Mixin where class bytes come from, which classes are loaded,
// and that this is the client; logs through SLF4J.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.util.ReEntranceLock;

public class MixinServiceKnot implements IMixinService, IClassProvider, IClassBytecodeProvider, IClassTracker {
	static IMixinTransformerFactory transformerFactory;
	private final ReEntranceLock lock = new ReEntranceLock(1);
	@Override
	public String getName() { return "Knot/Fabric"; }
	@Override
	public boolean isValid() { return true; }

	@Override
	public void prepare() {
	}

	@Override
	public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.PREINIT; }

	@Override
	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
	}

	@Override
	public void init() {
	}

	@Override
	public void beginPhase() {
	}

	@Override
	public void checkEnv(Object bootSource) {
	}

	@Override
	public ReEntranceLock getReEntranceLock() { return lock; }
	@Override
	public IClassProvider getClassProvider() { return this; }
	@Override
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	@Override
	public ITransformerProvider getTransformerProvider() { return null; }
	@Override
	public IClassTracker getClassTracker() { return this; }
	@Override
	public IMixinAuditTrail getAuditTrail() { return null; }

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault");
	}

	@Override
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	@Override
	public Collection<IContainerHandle> getMixinContainers() { return List.of(); }

	@Override
	public InputStream getResourceAsStream(String name) {
		return MixinServiceKnot.class.getClassLoader().getResourceAsStream(name);
	}

	/**
	 * Always CLIENT here; Fabric Loader reports the side it was launched on.
	 */
	@Override
	public String getSideName() { return "CLIENT"; }
	/**
	 * Both compatibility levels are null here, where Fabric Loader's service returns set levels.
	 */
	@Override
	public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() { return null; }
	@Override
	public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() { return null; }
	@Override
	public ILogger getLogger(String name) { return new Slf4jLogger(name); }
	@Override
	public URL[] getClassPath() { return new URL[0]; }
	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, KnotClient.loader); }

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, KnotClient.loader);
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, MixinServiceKnot.class.getClassLoader());
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
		return getClassNode(name, runTransformers, 0);
	}

	/**
	 * runTransformers is ignored: the bytes are always parsed untransformed, while Fabric Loader
	 * passes the flag on to its launcher.
	 */
	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
		byte[] bytes = KnotClient.loader.classBytes(name.replace('/', '.'));
		if (bytes == null) throw new ClassNotFoundException(name);
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, readerFlags);
		return node;
	}

	@Override
	public void registerInvalidClass(String name) {
	}

	@Override
	public boolean isClassLoaded(String name) { return KnotClient.loader.isLoaded(name); }
	@Override
	public String getClassRestrictions(String name) { return ""; }

	/** Mixin's log lines through SLF4J, under the logger's own name. */
	private static final class Slf4jLogger extends LoggerAdapterAbstract {
		private final Logger logger;

		Slf4jLogger(String name) {
			super(name);
			this.logger = LoggerFactory.getLogger(name);
		}

		@Override
		public String getType() { return "SLF4J"; }
		@Override
		public void catching(Level level, Throwable t) { log(level, "Catching " + t, t); }
		@Override
		public void log(Level level, String message, Object... params) { logger.atLevel(level(level)).log(message, params); }
		@Override
		public void log(Level level, String message, Throwable t) { logger.atLevel(level(level)).setCause(t).log(message); }

		@Override
		public <T extends Throwable> T throwing(T t) {
			log(Level.WARN, "Throwing " + t, t);
			return t;
		}

		private static org.slf4j.event.Level level(Level level) {
			return switch (level) {
				case FATAL, ERROR -> org.slf4j.event.Level.ERROR;
				case WARN -> org.slf4j.event.Level.WARN;
				case INFO -> org.slf4j.event.Level.INFO;
				case DEBUG -> org.slf4j.event.Level.DEBUG;
				case TRACE -> org.slf4j.event.Level.TRACE;
			};
		}
	}
}
