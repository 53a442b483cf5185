/*
 * A single lazily created form with an empty title and an OK and a Cancel command, whose labels
 * come from Texts. add installs one listener that receives both commands, replacing any earlier
 * one. The getters let a listener tell which command fired.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;

public final class OptionForm extends Form {
	public static OptionForm getInstance() {
		if (instance == null) {
			instance = new OptionForm("");
		}

		return instance;
	}

	private OptionForm(String title) {
		super(title);
		this.okCommand = new Command(Texts.okLabel, Command.OK, 0);
		this.cancelCommand = new Command(Texts.cancelLabel, Command.CANCEL, 0);
		super.addCommand(this.okCommand);
		super.addCommand(this.cancelCommand);
	}

	/**
	 * Each call replaces the form's listener. A form has only one listener at a time.
	 */
	public final void add(CommandListener commandListener) {
		this.commandListener = commandListener;
		super.setCommandListener(this.commandListener);
	}

	public final Command getSecondaryCommand() {
		return this.cancelCommand;
	}

	public final Command getPrimaryCommand() {
		return this.okCommand;
	}

	private Command okCommand;
	private Command cancelCommand;
	private CommandListener commandListener;
	private static OptionForm instance;
}
