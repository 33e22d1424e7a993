/*
 * Shows the proxy dialog built from a ProxyContainer and writes the entered values into the
 * transport client properties. configure captures the current properties as the originals. If the
 * dialog is cancelled, the originals are restored into both the properties and the container. If
 * every field comes back as an empty string, the properties are cleared. Otherwise server and port
 * are validated: a bad pair shows an error and reopens the dialog recursively, while a valid pair
 * is applied at once. The bind step is then visited forward. Stepping forward installs a default
 * Authenticator with the new credentials; stepping back reopens the dialog with the original
 * values.
 */
package com.mathworks.wizard.ui.panels;

import com.google.inject.Inject;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.wizard.Step;
import com.mathworks.wizard.StepCallback;
import com.mathworks.wizard.resources.WizardResourceKeys;
import com.mathworks.wizard.ui.WizardUI;
import com.mathworks.wizard.ui.components.ProxyContainer;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Shows the proxy dialog and applies or restores the proxy settings.
 */
final class ProxyConfiguratorImpl implements ProxyConfigurator {
  /**
   * Read once per configure call to capture the originals; every branch below writes to it.
   */
  private final MWTransportClientProperties tcp;
  private final WizardUI ui;

  @Inject
  ProxyConfiguratorImpl(final MWTransportClientProperties clientProperties, final WizardUI ui) {
    this.tcp = clientProperties;
    this.ui = ui;
  }

  @Override
  public void configure(final ProxyContainer proxyContainer, final Step bindStep) {
    showProxyPanel(tcp.getProxyHost(), tcp.getProxyPort(), tcp.getProxyUser(), tcp.getProxyPassword(), proxyContainer, bindStep);
  }

  private void showProxyPanel(final String originalProxyServer, final String originalProxyPort,
                              final String originalProxyLogin, final String originalProxyPassword,
                              final ProxyContainer proxyContainer, final Step bindStep) {

    // A true result takes the apply path and false takes the restore path.
    final boolean optionPicked = ui.showPlainMessage(WizardResourceKeys.PROXY_TITLE.getString(), proxyContainer.getComponent());

    if (optionPicked) {
      final String newServer = proxyContainer.getServerData();
      final String newPort = proxyContainer.getPortData();
      final String newUser = proxyContainer.getUserData();
      final String newPassword = proxyContainer.getPassword();

      // Example: if only a user name is entered, this branch is taken, and tryToBind then rejects
      // the empty server.
      if (anyDataProvided(newServer, newPort, newUser, newPassword)) {
        tryToBind(originalProxyServer, originalProxyPort, originalProxyLogin, originalProxyPassword, proxyContainer, newServer, newPort, newUser, newPassword, bindStep);
      } else {
        setProxySettings(newServer, newPort, newUser, newPassword);
      }
    } else {
      resetProxySettings(proxyContainer, originalProxyServer, originalProxyPort, originalProxyLogin, originalProxyPassword);
    }
  }

  private void tryToBind(final String originalProxyServer, final String originalProxyPort, final String originalProxyLogin, final String originalProxyPassword,
                         final ProxyContainer proxyContainer, final String newServer, final String newPort, final String newUser, final String newPassword, final Step bindStep) {

    if (serverAndValidPortProvided(newServer, newPort)) {
      // The new settings are written before bind, so the bind step already runs through the new
      // proxy.
      setProxySettings(newServer, newPort, newUser, newPassword);
      bind(originalProxyServer, originalProxyPort, originalProxyLogin, originalProxyPassword, proxyContainer, newUser, newPassword, bindStep);

    } else {
      ui.showErrorMessage(WizardResourceKeys.PROXY_ERROR_TITLE.getString(),
                          WizardResourceKeys.PROXY_ERROR_MESSAGE.getString());
      // The originals are passed on again, so cancelling the reopened dialog still restores the
      // values from before the first dialog.
      showProxyPanel(originalProxyServer, originalProxyPort, originalProxyLogin, originalProxyPassword, proxyContainer, bindStep);
    }
  }

  /**
   * Null fields are skipped and the current property is kept, while empty strings do overwrite it.
   */
  private void setProxySettings(final String server, final String port, final String user, final String password) {
    if (server != null) {
      tcp.setProxyHost(server);
    }
    if (port != null) {
      tcp.setProxyPort(port);
    }

    if (user != null) {
      tcp.setProxyUser(user);
    }

    if (password != null) {
      tcp.setProxyPassword(password);
    }
  }


  private void bind(final String originalServer, final String originalPort, final String originalUser, final String originalPassword,
                    final ProxyContainer proxy, final String newUser, final String newPassword, final Step bindStep) {
    // stepBack only reopens the dialog with the originals. The properties keep the new values
    // unless that dialog is then cancelled.
    bindStep.forwardVisitStep(new StepCallback() {
      @Override
      public void stepBack() {
        showProxyPanel(originalServer, originalPort, originalUser, originalPassword, proxy, bindStep);

      }

      @Override
      public void stepForward() {
        // Replaces the JVM-wide default authenticator, and only once the step moves forward. The
        // password is copied into a fresh char array on every request.
        Authenticator.setDefault(new Authenticator() {
          @Override
          protected PasswordAuthentication getPasswordAuthentication() {
            char[] password = newPassword.toCharArray();
            return new PasswordAuthentication(newUser, password);
          }
        });
      }

      @Override
      public boolean canStepBack() {
        return true;
      }

      @Override
      public boolean canStepForward() {
        return true;
      }
    });
  }


  /**
   * The server must be non-empty. The port must parse as an integer from 0 to 65535: "8080"
   * passes, while "70000", "abc", "" and null fail.
   */
  private static boolean serverAndValidPortProvided(final String server, final String port) {
    boolean validPort = false;
    try {
      if (Integer.parseInt(port) >= 0 && Integer.parseInt(port) <= 65535) {
        validPort = true;
      }
    } catch (NumberFormatException ex) {
      // wrong port input: port is empty or non-numeric
    }
    // "".equalsIgnoreCase(null) is false, so a null server passes this check.
    return !("".equalsIgnoreCase(server)) && validPort;
  }

  private static boolean anyDataProvided(final String server, final String port, final String user, final String password) {
    // True when at least one field is not exactly "". Null counts as provided, so four nulls also
    // return true.
    return !"".equalsIgnoreCase(server) || !"".equalsIgnoreCase(port) || !"".equalsIgnoreCase(user) || !"".equalsIgnoreCase(password);
  }

  /**
   * Null originals become empty strings in the properties, but the container receives the
   * originals unchanged, nulls included.
   */
  private void resetProxySettings(final ProxyContainer proxyPanel, final String proxyServer, final String proxyPort, final String proxyUser, final String proxyPassword) {
    if (proxyServer == null) {
      tcp.setProxyHost("");
    } else {
      tcp.setProxyHost(proxyServer);
    }

    if (proxyPort == null) {
      tcp.setProxyPort("");
    } else {
      tcp.setProxyPort(proxyPort);
    }

    if (proxyUser == null) {
      tcp.setProxyUser("");
    } else {
      tcp.setProxyUser(proxyUser);
    }
    if (proxyPassword == null) {
      tcp.setProxyPassword("");
    } else {
      tcp.setProxyPassword(proxyPassword);
    }
    proxyPanel.resetProxyContainer(proxyServer, proxyPort, proxyUser, proxyPassword);
  }
}
