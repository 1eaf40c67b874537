package sky.aoshi.app;

/**
 * No attribute resources are defined, so this class holds no ids.
 */
public final class R$attr
{
}
