package app.providers

/** Marks the host that AppModule.provideAppHost hands out. */
interface ConfigSource
