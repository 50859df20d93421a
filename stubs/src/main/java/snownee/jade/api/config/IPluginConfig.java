// Stand-in for Jade's plugin config view (the mod reads nothing from it).
package snownee.jade.api.config;

public interface IPluginConfig {
}
